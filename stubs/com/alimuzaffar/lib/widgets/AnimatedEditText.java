/*
 * Stand-in for the AnimatedEditText widget library, which no registry here serves. The app uses
 * it only as an EditText (getText, setText, setError, setVisibility), so this is a plain
 * AppCompatEditText with the constructors that layout inflation uses, and no animation.
 */
package com.alimuzaffar.lib.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class AnimatedEditText extends AppCompatEditText {

    public AnimatedEditText(Context context) {
        super(context);
    }

    public AnimatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
