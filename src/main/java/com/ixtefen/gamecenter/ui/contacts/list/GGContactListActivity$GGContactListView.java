/*
 * Content view for the per-category contact list. createContentView builds a ListView with a
 * hidden empty-state view. bindData hands that ListView to the activity's presenter, so it depends
 * on createContentView having run and on activity.presenter being set. With more than one category
 * id, bindData also fills a toolbar spinner ordered by the saved preference and preselects the
 * starting category; with one id it shows that category's name as the caption. The rename listener
 * is registered with the event bus in onStart and unregistered in onStop, so it only gets
 * "rename_category" events while the view is started.
 */
package com.ixtefen.gamecenter.ui.contacts.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.buddies.BuddyManager;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.model.CategoryInfo;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gamecenter.orm.dao.CategoryDao;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.ui.recent.GGRecentChatEmptyView;
import com.ixtefen.gas.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GGContactListActivity$GGContactListView extends BBBaseActionView
{
    final GGContactListActivity activity;
    private final ArrayList<Integer> categoryIds;
    private EventListener renameListener = new RenameCategoryListener(this);
    private ListView listView;
    /**
     * The category the screen was opened with. It picks the spinner's initial selection or the
     * caption.
     */
    int categoryId;

    public GGContactListActivity$GGContactListView(GGContactListActivity activity, Context context, int categoryId, ArrayList<Integer> categoryIds)
    {
        super(context);
        this.activity = activity;
        this.categoryId = categoryId;
        this.categoryIds = categoryIds;
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        EventBus.getInstance().register("rename_category", renameListener);
    }

    @Override
    public final void onStop()
    {
        EventBus.getInstance().unregister("rename_category", renameListener);
        super.onStop();
    }

    @Override
    public final void bindData()
    {
        super.bindData();
        activity.presenter.attach(listView, this);
        // A single category id needs no picker, so control falls through to the plain caption
        // below.
        if (categoryIds.size() > 1)
        {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

            ArrayList categories = new ArrayList();
            CategoryDao categoryDao = BBDatabaseHelper.getInstance().getCategoryDao();
            List<String> savedOrder = Arrays.asList(AppState.getInstance().getPreference(1L).split(" "));
            // A copy of the ids. Ids placed by the saved order are removed from it, and what
            // remains is appended in categoryIds order.
            ArrayList<Integer> remainingIds = new ArrayList(categoryIds.size());
            remainingIds.addAll(categoryIds);
            // selection ends up as the spinner index of categoryId, and stays 0 when that category
            // is not added. position counts only the categories actually added, so it matches
            // adapter indexes. Example: ids [5, 7, 9], saved order "7 5" and categoryId 9 give the
            // order 7, 5, 9 with selection 2.
            int selection = 0;
            int position = 0;
            // Categories in the saved order come first, the remaining ones follow
            for (String idString : savedOrder)
            {
                try
                {
                    // A non-numeric token throws NumberFormatException. It is logged and that
                    // token is skipped without breaking the loop.
                    Integer id = Integer.valueOf(Integer.parseInt(idString));
                    if (categoryIds.contains(id))
                    {
                        CategoryInfo category = categoryDao.getById(id.intValue());
                        if (category != null)
                        {
                            if (id.intValue() == categoryId)
                                selection = position;
                            categories.add(category);
                            position++;
                            // id is an Integer, so List.remove(Object) removes it by value rather
                            // than by index.
                            remainingIds.remove(id);
                        }
                    }
                }
                catch (NumberFormatException exception)
                {
                    com.logging.core.Logger.error(exception);
                }
            }
            if (!remainingIds.isEmpty())
            {
                for (Integer id : remainingIds)
                {
                    // Ids with no database row are skipped and do not advance position.
                    CategoryInfo category = categoryDao.getById(id.intValue());
                    if (category != null)
                    {
                        if (id.intValue() == categoryId)
                            selection = position;
                        categories.add(category);
                        position++;
                    }
                }
            }
            Spinner spinner = (Spinner)actionBarView.findViewById(R.id.com_ixtefen_gamecenter_spinner);
            spinner.setVisibility(View.VISIBLE);
            // ArrayAdapter shows each CategoryInfo using its toString. It is built with the
            // application context rather than the activity.
            ArrayAdapter spinnerAdapter = new ArrayAdapter(this.activity.getApplicationContext(), R.layout.com_ixtefen_gamecenter_spinner_title, R.id.text_content, categories);
            spinnerAdapter.setDropDownViewResource(R.layout.com_ixtefen_gamecenter_spinner_item);
            spinner.setAdapter(spinnerAdapter);
            spinner.setOnItemSelectedListener(new CategorySpinnerListener(this, categories));
            spinner.setSelection(selection);
            return;
        }
        BuddyManager.getInstance();
        setCaption(BuddyManager.getCategory(Integer.valueOf(categoryId)).getName());
    }

    @Override
    protected final boolean isSpinnerToolbar()
    {
        return true;
    }

    @Override
    protected final View createContentView(Context context)
    {
        // Inflated with no parent, so the layout root's own layout parameters are not applied
        // here.
        listView = ((ListView)LayoutInflater.from(context).inflate(R.layout.com_ixtefen_gamecenter_listview_common_inset, null));
        listView.setScrollContainer(false);
        listView.setOnTouchListener(new ListTouchListener(this));
        listView.setOnScrollListener(new ListScrollListener(this));
        // Starts hidden; ListView.setEmptyView toggles its visibility with the adapter's
        // emptiness. Adding it to this view puts it in the hierarchy so it can actually appear.
        GGRecentChatEmptyView emptyView = new GGRecentChatEmptyView(context, R.string.com_ixtefen_gamecenter_prompt_no_contacts_in_this_category);
        emptyView.setVisibility(View.GONE);
        listView.setEmptyView(emptyView);
        addView(emptyView);
        return listView;
    }

    @Override
    protected final int getHeaderResId()
    {
        return 0;
    }
}
