package com.garnetro.v6stream;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.List;

/**
 * Adds a resolution ("width*height") to the list of the video settings.
 */
final class AddResolutionDialog extends AlertDialog {

    private final EditText input;
    private final List<String> resolutions;

    AddResolutionDialog(Context context, List<String> resolutions) {
        super(context);
        this.resolutions = resolutions;
        input = new EditText(context);
        input.setHint("640*360");
        setView(input);
    }

    /**
     * Adds the typed resolution when it has the "width*height" form.
     */
    static void _access$000(AddResolutionDialog dialog) {
        String text = dialog.input.getText().toString().trim();
        if (!TextUtils.isEmpty(text) && text.matches("\\d+\\*\\d+") && !dialog.resolutions.contains(text)) {
            dialog.resolutions.add(text);
        }
    }
}
