/*
 * Immutable description of an alert dialog, built through its nested Builder. It holds a title and
 * a message, each as text or as a string resource, plus an optional icon, button labels,
 * cancelability and a button callback. Builder starts with "OK" as the positive label, cancelable
 * set to true and everything else null. build copies the current values into a new DialogPattern,
 * so later Builder changes do not reach patterns already built. Showing the dialog is left to
 * whatever code reads the getters.
 */
package in.daldaza.discovery.utils;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public class DialogPattern {

    @Nullable
    private String title, message;
    /**
     * Resource ids are boxed so that null can mean "not set", apart from any real id value.
     */
    @Nullable
    private Integer titleResId, messageResId, icon;
    @Nullable
    private String positiveText, negativeText;
    private boolean isCancelable;
    @Nullable
    private Callback callback;

    /**
     * Takes each field from the Builder as it stands at the call; the Builder itself is not kept.
     */
    public DialogPattern(Builder builder) {
        this.titleResId = builder.titleResId;
        this.messageResId = builder.messageResId;
        this.title = builder.title;
        this.message = builder.message;
        this.title = builder.title;
        this.message = builder.message;
        this.icon = builder.icon;
        this.positiveText = builder.positiveText;
        this.negativeText = builder.negativeText;
        this.isCancelable = builder.isCancelable;
        this.callback = builder.callback;
    }

    @Nullable
    public Integer getTitleResId() {
        return titleResId;
    }

    @Nullable
    public Integer getMessageResId() {
        return messageResId;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public Integer getIcon() {
        return icon;
    }

    @Nullable
    public String getPositiveText() {
        return positiveText;
    }

    @Nullable
    public String getNegativeText() {
        return negativeText;
    }

    public boolean isCancelable() {
        return isCancelable;
    }

    /**
     * Returns the callback given to Builder.setListener, or null if none was set.
     */
    @Nullable
    public Callback getListener() {
        return callback;
    }

    /**
     * One handler receives both button presses; how and when they are called is up to the code
     * that shows the dialog.
     */
    static public interface Callback {
        void onPositiveButtonClick();

        void onNegativeButtonClick();
    }


    public static class Builder {

        @Nullable
        private String title, message;
        @Nullable
        private Integer titleResId, messageResId, icon;
        /**
         * "OK" is the only label with a default; the negative label stays null unless it is set.
         */
        @Nullable
        private String positiveText = "OK", negativeText;
        private boolean isCancelable = true;
        @Nullable
        private Callback callback;

        /**
         * The text and resource overloads fill separate fields, so setting one does not clear the
         * other and both can end up set.
         */
        public Builder setTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(@StringRes int title) {
            this.titleResId = title;
            return this;
        }

        public Builder setMessage(@Nullable String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(@StringRes int message) {
            this.messageResId = message;
            return this;
        }

        /**
         * Takes a boxed Integer, so passing null clears an icon set earlier.
         */
        public Builder setIcon(@Nullable Integer icon) {
            this.icon = icon;
            return this;
        }

        public Builder setPositiveText(@Nullable String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeText(@Nullable String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            isCancelable = cancelable;
            return this;
        }

        public Builder setListener(@Nullable Callback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each call returns a new instance, so the Builder can be reused for more patterns.
         */
        public DialogPattern build() {
            return new DialogPattern(this);
        }


    }

}
