/*
 * Input field that wraps a TextInputLayout and an EditText and shows the outcome of a delayed
 * validation. scheduleValidation cancels any pending task and posts a new ValidateTask on the
 * BackgroundExecutor after validateCountDown ms, so a new call within the delay replaces the
 * pending one. updateContent records the content and tells the listener. Results appear through
 * showLoading, showValid and showError, which set the drawable at the end of the field. The valid
 * flag reaches the ValidateListener through setValidStatus. initView inflates the views and then
 * attaches the focus and text listeners.
 */
package com.ixtefen.gamecenter.ui.signup.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.design.widget.TextInputLayout;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtefen.gamecenter.StyleableRes;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.ixtefen.gas.R;

public class GGValidatorView extends LinearLayout {
    EditText editText;
    ValidateListener validateListener;
    TextInputLayout inputLayout;
    /**
     * Holds the last task posted by scheduleValidation, so that cancelValidate can remove that
     * same instance from the executor.
     */
    Runnable validateTask;
    String content = "";
    private boolean validStatus = false;
    /**
     * Delay in milliseconds before a scheduled validation runs. It is read when a validation is
     * scheduled, so changing it affects only later calls.
     */
    int validateCountDown = 2000;

    /**
     * Stores the latest content and forwards it to the listener, if one is set. It does not start
     * a validation.
     */
    static void updateContent(GGValidatorView view, String content) {
        view.content = content;
        if (view.validateListener != null) {
            view.validateListener.onContentChanged(content);
        }
    }

    // Restarts the delayed validation of the given content
    static void scheduleValidation(GGValidatorView view, String content) {
        view.cancelValidate();
        view.validateTask = new ValidateTask(view, content);
        BackgroundExecutor.getInstance().postDelayed(view.validateTask, view.validateCountDown);
    }

    public GGValidatorView(Context context) {
        super(context);
        initView(context,null,0);
    }

    public GGValidatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public GGValidatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Without attrs the default layout is inflated, with no hint and plain text input.
     */
    private void initView(Context context,AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs,
                    StyleableRes.GGValidatorView, defStyleAttr, 0);
            // Attribute index 1 can replace the inflated layout. A replacement must still contain
            // the edit_layout and edit_content ids, because they are looked up right after.
            inflate(context, ta.getResourceId(1,
                    R.layout.com_ixtefen_gamecenter_widget_validator), this);

            inputLayout = (TextInputLayout) findViewById(R.id.com_ixtefen_gamecenter_edit_layout);
            editText = (EditText) findViewById(R.id.com_ixtefen_gamecenter_edit_content);
            // Attribute index 0 supplies the hint.
            inputLayout.setHint(ta.getText(0));

            // Password mode is on only when attribute index 2 equals 1. In that mode the toggle
            // image is shown, input is masked, and the toggle listener gets both this view and the
            // image.
            if(1 == ta.getInt(2, 0)){
                final ImageView imageView = (ImageView) findViewById(R.id.com_ixtefen_gamecenter_image_toggle_password);
                imageView.setVisibility(View.VISIBLE);
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                imageView.setOnClickListener(new TogglePasswordClickListener(this, imageView));
            }
            // Recycled only after every attribute read above.
            ta.recycle();
        } else {
            inflate(context, R.layout.com_ixtefen_gamecenter_widget_validator, this);
            inputLayout = (TextInputLayout) findViewById(R.id.com_ixtefen_gamecenter_edit_layout);
            editText = (EditText) findViewById(R.id.com_ixtefen_gamecenter_edit_content);
        }

        // Attached in both branches, so every constructor wires up focus and text handling.
        editText.setOnFocusChangeListener(new ContentFocusChangeListener(this));
        editText.addTextChangedListener(new ContentTextWatcher(this));
    }

    public void setInputType(final int inputType){
        editText.setInputType(inputType);
    }

    /**
     * Shows a progress drawable at the end of the field. It stays until showValid or showError
     * replaces it, and it leaves the valid flag unchanged.
     */
    public final void showLoading() {
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.com_ixtefen_gamecenter_progress_loading, 0);
    }

    public void setValidateListener(ValidateListener listener){
        this.validateListener = listener;
    }

    public final void showValid() {
        inputLayout.setErrorEnabled(false);
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.com_ixtefen_gamecenter_icon_tick, 0);
        this.validStatus = true;
        setValidStatus(true);
    }

    public final void showError(int errorMsg) {
        // errorMsg is a string resource id, resolved here before it is shown under the field.
        inputLayout.setError(getContext().getString(errorMsg));
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.com_ixtefen_gamecenter_icon_wrong, 0);
        setValidStatus(false);
    }

    public void setContent(String content){
        editText.setText(content);
        // Places the cursor after the new text, for example at position 5 for "hello".
        editText.setSelection(editText.getText().length());
    }

    public String getContent() {
        // Leading and trailing spaces are dropped, so "  bob " returns "bob". The result can
        // differ from the content field set by updateContent.
        return editText.getText().toString().trim();
    }

    public EditText getEditText() {
        return editText;
    }

    public final boolean isValid() {
        return this.validStatus;
    }

    /**
     * Every call reports to the listener, including one that sets the same value.
     */
    public void setValidStatus(boolean validStatus) {
        this.validStatus = validStatus;
        if (validateListener != null) validateListener.onValidStatusChanged(validStatus);
    }

    final void cancelValidate(){
        if (validateTask != null) BackgroundExecutor.getInstance().removeCallbacks(validateTask);
    }

    @SuppressWarnings("unused")
    public void setValidateCountDown(int validateCountDown) {
        this.validateCountDown = validateCountDown;
    }
}
