/*
 * Wraps an EditText with an optional status icon, error text and password-visibility button, and
 * turns user edits into debounced validation requests. Each edit that changes the trimmed text
 * hides old feedback, marks the field invalid and posts a delayed dispatch on a main-thread
 * handler. Losing focus cancels that wait and dispatches at once. Dispatches go to
 * ValidateListener.onTextValidated, and the caller reports the outcome back through showLoading,
 * showSuccess or showError, while every setValidStatus call is echoed to onValidStatusChanged.
 * validatedText ties these paths together by recording which text was already sent, so the same
 * text is not sent twice in a row.
 */
package com.ixtefen.gxx.commons.widget.validate;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.gxx.commons.AppResources;

public class GGValidatorView extends LinearLayout {

    private EditText editText;
    private ImageView statusIcon;
    private TextView errorText;

    /**
     * Bound to the main looper, so delayed validations run on the UI thread, where the listener
     * may touch views.
     */
    private final Handler handler;

    /**
     * Trimmed text last sent for validation. Empty means nothing has been sent, so any non-empty
     * text counts as new.
     */
    private String validatedText = "";
    private boolean validStatus = false;

    private ValidateListener validateListener;

    /**
     * Most recently posted validation, kept so it can be removed from the handler when a newer
     * edit or a focus loss replaces it.
     */
    private Runnable pendingValidation;

    /**
     * Debounce delay in milliseconds between the last differing edit and the dispatch.
     */
    private int validateCountDown = 2000;

    public GGValidatorView(Context context) {
        this(context, null);
    }

    public GGValidatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GGValidatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.handler = new Handler(Looper.getMainLooper());
        initView(context, attrs, defStyle);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        // Defaults used when the view is built without XML attributes: the stock layout, no hint
        // and plain input.
        int layoutRes = AppResources.layout.com_ixtefen_gamecenter_widget_validator;
        String hint = null;
        int inputType = 0;

        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.styleable.GGValidatorView, defStyle, 0);
            layoutRes = typedArray.getResourceId(AppResources.styleable.GGValidatorView_gvv_layout, AppResources.layout.com_ixtefen_gamecenter_widget_validator);
            hint = typedArray.getString(AppResources.styleable.GGValidatorView_gvv_hint);
            inputType = typedArray.getInt(AppResources.styleable.GGValidatorView_gvv_type, 0);
            // Recycling gives the shared array back, so every attribute value must be read before
            // this call.
            typedArray.recycle();
        }

        inflate(context, layoutRes, this);
        // The inflated layout must contain this edit field, since it is used without a null check;
        // the icon, error text and eye button are optional.
        editText = findViewById(AppResources.id.com_ixtefen_gamecenter_edit_content);
        editText.setHint(hint);

        // type 1 is a password field
        if (1 == inputType) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        statusIcon = findViewById(AppResources.id.iv_status);
        errorText = findViewById(AppResources.id.tv_error);

        final ImageView btnVisibility = findViewById(AppResources.id.iv_btn_pass_visible);
        if (null != btnVisibility) {
            if (1 == inputType) {
                btnVisibility.setVisibility(VISIBLE);
                btnVisibility.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Swapping the transformation method moves the cursor, so its end position
                        // is saved here and restored after the swap.
                        int position = editText.getSelectionEnd();
                        if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                            editText.setTransformationMethod(null);
                            // The selected state means the password is currently shown as plain
                            // text.
                            v.setSelected(true);
                        } else {
                            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            v.setSelected(false);
                        }
                        editText.setSelection(position);
                    }
                });
            } else {
                btnVisibility.setVisibility(GONE);
            }
        }

        setupListeners();
    }

    protected void setupListeners() {

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Leaving the field validates immediately, so the debounced run is dropped to
                    // avoid a second dispatch of the same text.
                    cancelPendingValidation();
                    String content = editText.getText().toString().trim();
                    // Text equal to validatedText was already dispatched, so leaving the field
                    // without edits does nothing.
                    if (!content.equals(validatedText)) {
                        setValidStatus(false);
                        if (content.length() > 0) {
                            dispatchValidate(content);
                        } else {
                            // reset drawables.
                            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        }

                        validatedText = content;
                    }
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                String txt = s.toString().trim();
                // Empty case: there is nothing to validate, so all feedback and any pending run
                // are cleared.
                if (txt.length() == 0) {
                    if (null != errorText) {
                        errorText.setVisibility(GONE);
                    }
                    if (null != statusIcon) {
                        statusIcon.setVisibility(GONE);
                    }

                    validatedText = "";
                    setValidStatus(false);
                    cancelPendingValidation();
                    return;
                }

                // Changed text resets validatedText to empty, so returning to an earlier value is
                // still scheduled again. For example, "abc" is validated, the user types "abcd",
                // then deletes back to "abc"; "abc" differs from "" and is rechecked.
                if (!txt.equals(validatedText)) {
                    if (null != errorText) {
                        errorText.setVisibility(GONE);
                    }

                    if (null != statusIcon) {
                        statusIcon.setVisibility(GONE);
                    }

                    validatedText = "";
                    setValidStatus(false);

                    scheduleValidation(txt);
                    return;
                }

                // Reached when the trimmed text equals the dispatched one, for example a trailing
                // space typed after "abc" was validated. No new request is needed, and any stale
                // one is cancelled.
                cancelPendingValidation();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    /**
     * Records the text before notifying, so a focus change that follows sees it as already
     * dispatched.
     */
    private void dispatchValidate(String text) {
        validatedText = text;

        if (null != validateListener) {
            validateListener.onTextValidated(text);
        }
    }

    /**
     * Meant for the wait between a dispatch and its result; it does not change validStatus.
     */
    public void showLoading() {
        if (null != statusIcon) {
            statusIcon.setImageResource(AppResources.drawable.com_ixtefen_gamecenter_progress_loading);
            statusIcon.setVisibility(VISIBLE);
        }
    }

    public void setValidateListener(ValidateListener validateListener) {
        this.validateListener = validateListener;
    }

    public void showSuccess() {
        if (null != errorText) {
            errorText.setVisibility(GONE);
        }
        if (null != statusIcon) {
            statusIcon.setImageResource(AppResources.drawable.com_ixtefen_gamecenter_icon_tick);
            statusIcon.setVisibility(VISIBLE);
        }

        validStatus = true;
        setValidStatus(true);
    }

    /**
     * errorRes is a string resource id; an id that does not resolve makes getString throw.
     */
    public void showError(int errorRes) {
        if (null != errorText) {
            errorText.setText(getContext().getString(errorRes));
            errorText.setVisibility(VISIBLE);
        }
        if (null != statusIcon) {
            statusIcon.setImageResource(AppResources.drawable.com_ixtefen_gamecenter_icon_wrong);
            statusIcon.setVisibility(VISIBLE);
        }

        setValidStatus(false);
    }

    public void setContent(String content) {
        editText.setText(content);
        // Places the cursor after the new text. setText also triggers afterTextChanged, which
        // schedules validation when the trimmed text differs from validatedText.
        editText.setSelection(editText.getText().length());
    }

    public String getContent() {
        // Trimmed, in the same form that is compared and dispatched.
        return editText.getText().toString().trim();
    }

    public EditText getEditText() {
        return editText;
    }

    public boolean isValidStatus() {
        return validStatus;
    }

    /**
     * Notifies the listener on every call, even when the value is unchanged, so listeners can
     * receive repeated false values while the user types.
     */
    public void setValidStatus(boolean validStatus) {
        this.validStatus = validStatus;

        if (null != validateListener) {
            validateListener.onValidStatusChanged(validStatus);
        }
    }

    private void cancelPendingValidation() {
        if (null != pendingValidation) {
            handler.removeCallbacks(pendingValidation);
        }
    }

    /**
     * Each call replaces the previous run. With the 2000 ms default, typing "a" and then "ab" 500
     * ms apart gives a single dispatch of "ab", 2000 ms after the last key.
     */
    private void scheduleValidation(final String text) {
        cancelPendingValidation();

        pendingValidation = new Runnable() {
            @Override
            public void run() {
                dispatchValidate(text);
            }
        };

        handler.postDelayed(pendingValidation, validateCountDown);
    }

    /**
     * Only affects validations scheduled after this call; a run that is already posted keeps its
     * old delay.
     */
    public void setValidateCountDown(int countDown) {
        this.validateCountDown = countDown;
    }
}
