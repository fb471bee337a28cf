package prompt;

import dialog.ConfirmDialog;

/** For a dialog that only informs: either button just closes it. */
public final class PromptCallback implements ConfirmDialog.ConfirmCallback {

    public static final PromptCallback INSTANCE = new PromptCallback();

    @Override
    public void onConfirm(int requestCode, boolean positive) {
    }
}
