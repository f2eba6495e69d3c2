/*
 * Screen with a single text field inside a toolbar view, used to name a new tag. The field is
 * created in createRootView and has to exist before setupToolbar applies the length limit. The
 * save menu item sends a TagCreation through the request service; on success it posts the name on
 * the EventBus and finishes. IntentBuilder sets the title and maxLength extras and starts the
 * screen, for a result when it can.
 */
package com.ixtefen.gxx.tag;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gas.R;
import com.ixtefen.gxx.base.BaseGarenaActivity;
import com.ixtefen.gxx.base.request.ApiRequest;
import com.ixtefen.gxx.base.request.RequestContext;
import com.ixtefen.gxx.base.request.SimpleSubscriber;
import com.ixtefen.gxx.commons.widget.toolbar.BaseToolbarView;
import com.ixtefen.gxx.network.tcp.Response;
import com.ixtefen.gxx.tag.protocol.TagCreation;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import rx.Observable;

/**
 * Asks for the name of a new tag (extras "title" and "maxLength") and makes the tag on the
 * server; once the server has it, "tag_created" (with the name) tells the tag lists and the screen
 * closes.
 */
public final class GGTagNameActivity_ extends BaseGarenaActivity {
    /**
     * Set when the content view is created; both setupToolbar and the save handler use it.
     */
    private EditText nameInput;

    public static IntentBuilder builder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    protected BaseToolbarView createRootView(Bundle savedInstanceState) {
        return new BaseToolbarView(this) {
            @Override
            protected View createContentView(Context context) {
                // The layout's root has to be the EditText itself, because it is cast directly.
                nameInput = (EditText) inflate(context, R.layout.com_ixtefen_gamecenter_tag_name, null);
                return nameInput;
            }
        };
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        setTitle(getIntent().getStringExtra("title"));
        setBackEnabled(true);
        // 0, which is also the default when the extra is missing, means no length limit.
        int maxLength = getIntent().getIntExtra("maxLength", 0);
        if (maxLength > 0) {
            nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_set_tags, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Trimmed, so a name made only of spaces counts as empty.
        final String name = nameInput.getText().toString().trim();
        // Other menu items, and save with an empty name, go to the default handling; saving "  "
        // does nothing.
        if (item.getItemId() != R.id.action_save || name.length() == 0) {
            return super.onOptionsItemSelected(item);
        }
        execute(new ApiRequest<Response>() {
            @Override
            public Observable<Response> execute(RequestContext context) {
                // The message is built only when the request runs, using the trimmed name captured
                // above.
                return context.service.send(new TagCreation.Builder().name(name).build());
            }
        }, new SimpleSubscriber() {
            @Override
            public void onNext(Object response) {
                // The event carries the trimmed name, the same one sent to the server.
                EventBus.getInstance().post("tag_created", name);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // Keeps the base subscriber's error handling, then shows the network error; the
                // screen stays open so the user can save again.
                super.onError(e);
                showMessage(R.string.com_ixtefen_gamecenter_network_error);
            }
        });
        // Marks the save as handled even though the request is still in flight.
        return true;
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        public IntentBuilder(Context context) {
            super(context, GGTagNameActivity_.class);
        }

        public IntentBuilder title(String title) {
            return extra("title", title);
        }

        public IntentBuilder maxLength(int maxLength) {
            return extra("maxLength", maxLength);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a context that is not an Activity, or a negative request code, the screen
            // starts normally, since only an Activity can receive a result.
            if (context instanceof Activity && requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
