package com.eldania.forum.wedgit.Button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.eldania.forum.R;

/**
 * A button whose look follows its state (enabled, pressed).
 */
public class VariableStateButton extends AppCompatButton {

    public VariableStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super so it replaces any background the XML attributes gave.
        setBackgroundResource(R.drawable.variable_state_button);
    }
}
