package cn.v6.garnetro.ui.phone;

import android.text.TextUtils;
import android.view.View;

import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

/**
 * Action button for coin amounts. It sends a take-out or a put-in depending on operationType.
 */
class SafeBoxOperationActivity$4 implements View.OnClickListener {
    final SafeBoxOperationActivity outerActivity;

    SafeBoxOperationActivity$4(SafeBoxOperationActivity activity) {
        outerActivity = activity;
    }

    @Override
    public void onClick(View v) {
        String numStr = outerActivity.numberInput.getText().toString();
        // Both checks run before showLoadingView, so rejected input never leaves the loading view
        // showing.
        if (TextUtils.isEmpty(numStr)) {
            ToastUtils.showToast("数量不能为空");
            return;
        }
        if (!CharacterUtils.isNumeric(numStr)) {
            ToastUtils.showToast("不是有效数字");
            return;
        }
        outerActivity.showLoadingView();
        // The amount is sent exactly as typed. It is never parsed here.
        if (outerActivity.operationType == SafeBoxOperationActivity.OPERATION_TAKE_OUT) {
            outerActivity.mRequest.getCoin6(outerActivity.mToken, numStr);
        } else {
            outerActivity.mRequest.saveCoin6(outerActivity.mToken, numStr);
        }
    }
}
