/*
 * Tests the validator field on its own, inside a bare AppCompatActivity. The listener records
 * every content check and every change of the valid state in events, so the tests can tell which
 * texts were checked and in what order. Typing is checked only after the main looper has run past
 * a pause, while losing focus checks at once. The field's error, valid and password-toggle states
 * are then set and read directly.
 */
package com.ixtefen.gamecenter.ui.signup.control;

import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gas.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The validator field: debounced check, tick and cross, error text, password toggle. */
@RunWith(RobolectricTestRunner.class)
public class GGValidatorViewTest {
    /**
     * Holds each listener call in order as "check <text>" or "valid <flag>".
     */
    private final List<String> events = new ArrayList<String>();
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        AppRegistry.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private GGValidatorView passwordField() {
        // The "password" input attribute turns on the show/hide toggle and the password input
        // type.
        GGValidatorView field = new GGValidatorView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.validator_hint, "Password")
                .addAttribute(R.attr.validator_input, "password").build());
        field.setValidateListener(new ValidateListener() {
            @Override
            public void onContentChanged(String content) {
                events.add("check " + content);
            }

            @Override
            public void onValidStatusChanged(boolean valid) {
                events.add("valid " + valid);
            }
        });
        return field;
    }

    @Test
    public void typingIsCheckedOnceItPausesAndTheAnswerShows() throws Exception {
        GGValidatorView field = passwordField();
        field.getEditText().setText("abc");
        field.getEditText().setText("abcdef12");
        // Advancing the looper 2100 ms lets the pending check run; only the last text typed before
        // that pause is checked.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        Await.until(() -> events.contains("check abcdef12"));
        assertFalse(events.contains("check abc"));

        // Showing an error sets the layout's error text and an icon at index 2 of the compound
        // drawables, the end side.
        field.showError(R.string.com_ixtefen_gamecenter_network_error);
        assertEquals("No network connection. Please try again.",
                String.valueOf(((android.support.design.widget.TextInputLayout) field.inputLayout).getError()));
        assertNotNull(field.getEditText().getCompoundDrawables()[2]);
        // Marking the field valid also tells the listener, so the last recorded event becomes
        // "valid true".
        field.showValid();
        assertTrue(field.isValid());
        assertEquals("valid true", events.get(events.size() - 1));
        assertEquals("abcdef12", field.getContent());
    }

    @Test
    public void leavingTheFieldChecksAtOnce() {
        GGValidatorView field = passwordField();
        field.getEditText().setText("secret99");
        // The focus listener is called by hand with false, which stands for the focus leaving the
        // field; the check runs without advancing the looper.
        field.getEditText().getOnFocusChangeListener().onFocusChange(field.getEditText(), false);
        assertTrue(events.contains("check secret99"));
    }

    @Test
    public void passwordToggleShowsAndHidesTheText() {
        GGValidatorView field = passwordField();
        View toggle = field.findViewById(R.id.com_ixtefen_gamecenter_image_toggle_password);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        toggle.performClick();
        // Each click on the toggle switches the input type between a visible password and a hidden
        // one.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, field.getEditText().getInputType());
        toggle.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, field.getEditText().getInputType());
    }

    @Test
    public void fieldBuiltWithoutAttributesWorks() {
        // The one-argument constructor, with no attribute set, still gives a field whose content
        // can be set and read.
        GGValidatorView field = new GGValidatorView(activity);
        field.setContent("hello");
        assertEquals("hello", field.getContent());
    }
}
