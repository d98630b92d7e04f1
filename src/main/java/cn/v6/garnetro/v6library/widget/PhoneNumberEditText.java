/*
 * Phone-number edit field that appends a space when the text reaches 3 or 8 characters while the
 * user types, which gives groups such as "138 1234 5678". When a single space is deleted at index
 * 3 or 8, the digit before it is deleted too. The three TextWatcher callbacks share state through
 * the deleting and spaceRemoved fields: beforeTextChanged and onTextChanged set them before
 * afterTextChanged reads them.
 */
package cn.v6.garnetro.v6library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import cn.v6.garnetro.v6library.utils.LogUtils;

@SuppressLint("AppCompatCustomView")
public class PhoneNumberEditText extends EditText {

    /**
     * Set to 1 for a pure deletion and to 0 otherwise, in onTextChanged.
     */
    int deleting;

    /**
     * True when the single character about to be replaced is a space, as recorded in
     * beforeTextChanged.
     */
    private boolean spaceRemoved;

    public PhoneNumberEditText(Context context) {
        super(context);
        setupInput();
    }

    public PhoneNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupInput();
    }

    public PhoneNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupInput();
    }

    private void setupInput() {
        setInputType(InputType.TYPE_CLASS_PHONE);
        deleting = 0;
        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                LogUtils.e("PhoneNumberEditText", "onTextChanged: 【s:" + s + "】 【start:" + start + "】 【before:" + before + "】 【count:" + count + "】");


                // This shared field passes the insert-or-delete state from onTextChanged to
                // afterTextChanged. Only a removal with nothing typed in its place counts as a delete.
                deleting = before == 0 || count > 0 ? 0 : 1;
                // Deleting the space also removes the digit before it, so one backspace on "123 "
                // leaves "12"; start is the index the space occupied.
                if (deleting == 1 && spaceRemoved) {
                    // 8位时：删除掉第8位的空格
                    if (start == 8) {
                        getText().delete(7, 8);
                    }
                    // 3位时：删除掉第3位的空格
                    if (start  == 3) {
                        getText().delete(2, 3);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                LogUtils.e("PhoneNumberEditText", "beforeTextChanged: 【s:" + s + "】 【start:" + start + "】 【count:" + count + "】 【after:" + after + "】");
                // A count of 1 means exactly one character is being replaced, and charAt(start) is
                // that character.
                spaceRemoved = count == 1 && s.charAt(start) == ' ';
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.e("PhoneNumberEditText", "afterTextChanged: 【s:" + s.toString() + "】");


                // 只在输入的时候
                if (deleting == 0) {
                    // Appending re-enters the watcher; the nested pass sees length 4 or 9 and adds
                    // nothing.
                    if ((s.length() == 3) || (s.length() == 8)) {
                        // 3位、8位时，添加空格
                        s.append(" ");
                    }
                }
            }
        });
    }
    public String getPhoneNumberWithoutSpace()
    {
        String phoneNumberWithSpace = getPhoneNumberWithSpace();
        // Removes every space, including any the user typed.
        String phoneNumberWithOoutSpace = phoneNumberWithSpace.replaceAll(" ", "");
        return phoneNumberWithOoutSpace;

    }

    public String getPhoneNumberWithSpace()
    {
        String phoneNumberWithSpace = getText().toString();

        return phoneNumberWithSpace;
    }
}
