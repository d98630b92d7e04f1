/*
 * Compound view that inflates a network-error layout into itself. It offers chainable setters for
 * its image, message and retry text, and forwards retry taps to an optional listener.
 */
package cn.v6.garnetro.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;

public class NetErrorView extends RelativeLayout implements View.OnClickListener {


    /**
     * net error imageView
     */
    private ImageView errImage;

    /**
     *  error content txt
     */
    private  TextView errContent;

    /**
     * retry button
     */
    private  TextView againButton;

    /**
     * click listener
     */
    private OnNetClickListener netClickListener;

    public NetErrorView(Context context) {
        this(context,null);
    }

    public NetErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here with a null attribute set or zero style, so every
     * instance inflates its children.
     */
    public NetErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Passing this view as the root attaches the inflated children directly, so the
        // findViewById calls below find them.
        inflate(getContext(), R.layout.net_error_view, this);
        errImage = (ImageView) findViewById(R.id.net_err_img); 
        errContent = (TextView) findViewById(R.id.err_content);
        againButton = (TextView) findViewById(R.id.again_content);
        againButton.setOnClickListener(this);

    }

    /**
     * set the net error Image resId
     */
    public NetErrorView setNetErrImaResouce(int resId) {
        errImage.setImageResource(resId);
        // Each setter returns this so calls can be chained, for example
        // setNetErrImaResouce(id).setNetErrHintContent(text).
        return this;
    }


    /**
     * set the net error hint Content text 
     */
    public NetErrorView setNetErrHintContent(String text) {
        errContent.setText(text);
        return this;
    }


    /**
     * set the net error button text 
     */
    public NetErrorView setNetErrButton(String text) {
        againButton.setText(text);
        return this;
    }

    @Override
    public void onClick(View v) {
        // The view is its own click listener, so the id check keeps only retry taps; if no
        // listener is set, the tap is ignored.
        if (v.getId() == R.id.again_content) {
            if (netClickListener != null) {
                netClickListener.onNetClick();
            }
        }
    }


    public void setOnNetClickListener(OnNetClickListener netClickListener) {
        this.netClickListener = netClickListener;
    }


    /**
     * net err click listener
     *
     */
    public interface OnNetClickListener {
        void onNetClick();
    }
}
