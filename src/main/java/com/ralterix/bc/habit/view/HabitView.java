package com.ralterix.bc.habit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A habit's view on the main screen (the screen keeps a list of them).
 */
public class HabitView extends LinearLayout {

    public HabitView(Context context) {
        super(context);
    }

    public HabitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
