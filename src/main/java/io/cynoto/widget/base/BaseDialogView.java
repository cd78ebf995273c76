/*
 * Builds bottom-styled dialogs whose head, body and tail sections are filled by a caller-supplied
 * renderer. Each dialog carries a Builder tied to its context. A caller sets a DialogRender on
 * that Builder and calls create, which inflates the shared layout, asks the renderer for each
 * section in order and returns a newly constructed dialog holding the result. An optional tag lets
 * callers attach any object to a dialog.
 */
package io.cynoto.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.hi.wifi.R;

public class BaseDialogView extends Dialog {
    private Builder builder;
    /**
     * Arbitrary caller data kept with the dialog; nothing in this class reads it.
     */
    private Object tag;

    /**
     * Both constructors give the dialog a Builder over the same context, so getBuilder never
     * returns null unless setBuilder(null) is called.
     */
    public BaseDialogView(Context context, int theme) {
        super(context, theme);
        setBuilder(new Builder(context));
    }

    public BaseDialogView(Context context) {
        super(context);
        setBuilder(new Builder(context));
    }

    // PUBLIC METHODS
    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Builder getBuilder() {
        return builder;
    }

    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    // INNER CLASS
    public interface DialogRender {
        View renderHead();

        View renderBody();

        View renderTail();
    }

    /**
     * Inner, not static, so it can only be constructed through an existing dialog instance, as the
     * constructors do.
     */
    public class Builder {
        private Context context;
        /**
         * When left null, create still succeeds and the three sections stay empty.
         */
        private DialogRender onDialogRender;

        public void setOnDialogRender(DialogRender onDialogRender) {
            this.onDialogRender = onDialogRender;
        }

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns a new dialog, separate from the one owning this Builder. Each call invokes the
         * renderer again, head then body then tail, so render methods should hand back fresh views
         * that are not already attached to a parent.
         */
        public BaseDialogView create() {
            final BaseDialogView dialog = new BaseDialogView(this.context, R.style.MyDialogStyleBottom);
            View layout = View.inflate(this.context, R.layout.view_basedialog, null);
            LinearLayout head = (LinearLayout) layout.findViewById(R.id.dialog_head);
            LinearLayout body = (LinearLayout) layout.findViewById(R.id.dialog_body);
            LinearLayout tail = (LinearLayout) layout.findViewById(R.id.dialog_tail);
            if (onDialogRender != null) {
                View headView = onDialogRender.renderHead();
                if (headView != null) {
                    // addView assigns default layout params when the view has none, so the
                    // getLayoutParams call below has params to modify.
                    head.addView(headView);
                    ViewGroup.LayoutParams params = headView.getLayoutParams();
                    // Forces full width and content height whatever params the renderer set; the
                    // same step is repeated for body and tail.
                    params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                    headView.setLayoutParams(params);
                }
                View bodyView = onDialogRender.renderBody();
                if (bodyView != null) {
                    body.addView(bodyView);
                    ViewGroup.LayoutParams params = bodyView.getLayoutParams();
                    params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                    bodyView.setLayoutParams(params);
                }
                View tailView = onDialogRender.renderTail();
                if (tailView != null) {
                    tail.addView(tailView);
                    ViewGroup.LayoutParams params = tailView.getLayoutParams();
                    params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                    tailView.setLayoutParams(params);
                }
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }

}
