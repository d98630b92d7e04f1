/*
 * TextWatcher that limits typed text in one of two ways. In title mode, ideographs from 19968 to
 * 40891 (the same range as 0x4E00 to 0x9FBB) weigh 2 and every other char weighs 1, and the text
 * is cut once the total passes 30. In the other mode, text is capped at 200 chars and the count is
 * shown. It also sets the text size to 14sp while the field is empty and 16sp otherwise.
 */
package cn.v6.garnetro.ui.phone.channel;

import android.text.Editable;
import android.text.TextWatcher;

class EditChannelTitleActivity$1 implements TextWatcher {
  final EditChannelTitleActivity activity;

  EditChannelTitleActivity$1(EditChannelTitleActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable editable) {
    String text = this.activity.mEditText.getText().toString().trim();
    if(this.activity.isTitle) {
      // CJK characters count twice toward the limit of 30
      char[] chars = text.toCharArray();
      int count = chars.length;
      int weight = 0;
      int position = 0;
      int kept;
      for(kept = 0; position < count; ++position) {
        char c = chars[position];
        ++kept;
        // Example: 15 ideographs weigh exactly 30 and pass; a 16th brings the weight to 32, so
        // kept is 16 and deletion starts at index 15.
        if(c >= 19968 && c <= 40891) {
          weight += 2;
        }
        else {
          ++weight;
        }

        if(weight > 30) {
          break;
        }
      }

      if(weight > 30) {
        // Deleting changes the Editable, so this watcher runs again on the shortened text.
        editable.delete(kept - 1, text.length());
      }

    }
    else {
      if(text.length() > 200) {
        editable.delete(200, text.length());
      }

      int length = editable.toString().length();
      this.activity.tv_text_num.setText(String.valueOf(length) + "/" + 200);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    if(sequence.length() == 0) {
      // Unit 2 is TypedValue.COMPLEX_UNIT_SP; the smaller size applies only while the field is
      // empty.
      this.activity.mEditText.setTextSize(2, 14f);
    }
    else {
      this.activity.mEditText.setTextSize(2, 16f);
    }
  }
}
