package io.cynoto.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.cynoto.R;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogBuilderTest {

    /** A dialog with only a positive button hides the other button and hands clicks to the listener. */
    @Test
    public void singleButtonDialogForwardsItsClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Object[] clicked = new Object[2];
        CustomDialogBuilder builder = new CustomDialogBuilder(activity);
        builder.setTitle("t");
        builder.setMessage("m");
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clicked[0] = dialog;
                clicked[1] = which;
            }
        });
        CustomDialog dialog = builder.create();
        dialog.show();

        assertEquals(View.GONE, dialog.findViewById(R.id.negativeButton).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.split_line).getVisibility());
        dialog.findViewById(R.id.positiveButton).performClick();
        assertSame(dialog, clicked[0]);
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[1]);
    }
}
