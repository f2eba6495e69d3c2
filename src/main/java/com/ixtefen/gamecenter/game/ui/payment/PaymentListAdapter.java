/*
 * Loads the payment channels for the configured region and lists them by name. The adapter
 * registers with its loader in the constructor; refresh asks the server, setData replaces the list
 * and redraws, and a tap on a row opens PIN entry for that channel. release takes the adapter off
 * the loader again.
 */
package com.ixtefen.gamecenter.game.ui.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.game.GameLayoutIds;
import com.ixtefen.gamecenter.game.data.JsonLoader;
import com.ixtefen.gamecenter.game.model.PaymentChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment channels of the user's region (from the payment server); a channel opens its PIN
 * entry.
 */
final class PaymentListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, BannerDataListener<List<PaymentChannel>> {
    /**
     * The region is appended at every load, so a region change shows at the next refresh.
     */
    static final String URL = "https://api.gamecenter.example/payment/channels?region=";
    private final GGPaymentView view;
    private final List<PaymentChannel> channels = new ArrayList<PaymentChannel>();
    private final JsonLoader<List<PaymentChannel>> loader = new JsonLoader<List<PaymentChannel>>() {
        @Override
        protected String getUrl() {
            return URL + AppConfig.getInstance().getRegion();
        }

        @Override
        protected List<PaymentChannel> parse(JsonElement answer) {
            // Only the "channels" member of the answer is read. The TypeToken carries the list's
            // element type to Gson, which a plain class literal could not.
            return new Gson().fromJson(answer.getAsJsonObject().get("channels"), new TypeToken<List<PaymentChannel>>() {
            }.getType());
        }
    };

    PaymentListAdapter(GGPaymentView view) {
        this.view = view;
        loader.addListener(this);
    }

    /**
     * Hooks this adapter in as both the rows and the click handler of the list.
     */
    void setup(ListView list, GGPaymentView view) {
        list.setAdapter(this);
        list.setOnItemClickListener(this);
    }

    /** Asks for the channels again. */
    void refresh() {
        loader.load();
    }

    void release() {
        loader.removeListener(this);
    }

    @Override
    public void setData(List<PaymentChannel> data) {
        // Clearing first means a repeated refresh replaces the channels rather than adding
        // duplicates.
        channels.clear();
        channels.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onError(ErrorEvent error) {
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public PaymentChannel getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the channels' own ids, so an id follows its channel when the list changes.
        return channels.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(GameLayoutIds.com_ixtefen_gamecenter_payment_channel_item, parent, false);
        ((TextView) row.findViewById(GameIdIds.text_name)).setText(getItem(position).getName());
        return row;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
        GGPinNumberActivity.startWithChannel(view.getContext(), getItem(position));
    }
}
