/*
 * Shows a list of other apps fetched from a remote endpoint and lets the user open each app's
 * link. onCreateView binds the views and calls getAppList, which either shows a "check connection"
 * dialog when offline or sends the request behind a blocking progress dialog. A successful body
 * goes through parseJsonResponse, which keeps only entries whose appRate is "1", and then through
 * parseLisResponse, which installs a RecyclerViewAdapter over that list. Each row opens the
 * entry's appLink through an ACTION_VIEW intent, and the back arrow finishes the hosting activity.
 */
package com.dorvinex.moflowers.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvinex.moflowers.R;
import com.dorvinex.moflowers.models.MoreApps;
import com.dorvinex.moflowers.retrofit.RetroClient;
import com.dorvinex.moflowers.utils.NetworkConnection;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreappFragment extends Fragment {
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.recycler_view1)
    RecyclerView recycler_view1;
    Unbinder unbinder;
    /**
     * Replaced by a new RecyclerViewAdapter on every parsed response; it stays null until the
     * first response arrives.
     */
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Rebuilt from scratch in parseJsonResponse, so earlier results are never merged with new
     * ones.
     */
    ArrayList<MoreApps> appList;
    /**
     * Holds only the dialog currently on screen; hideProgressDialog sets it back to null.
     */
    ProgressDialog progressDialog;
    private static final String TAG = "MoreAppFragment";
    public MoreappFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.more_apps_activity, container, false);
        // Binding has to happen before txtAppbarList and recycler_view1 are used on the next
        // lines, because they are null until then.
        unbinder = ButterKnife.bind(this, root);
        txtAppbarList.setText(R.string.more_earning);
        // The layout manager is attached before any adapter exists, so the empty RecyclerView can
        // lay out before the response comes back.
        layoutManager = new LinearLayoutManager(getActivity());
        recycler_view1.setLayoutManager(layoutManager);
        // Starts loading as soon as the view is created, so the request is sent again each time
        // the view is recreated.
        getAppList();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null; the network callback relies on getView()
        // being null at that point so it does not parse into a view that is gone.
        unbinder.unbind();
    }

    @OnClick(R.id.imgBackList)
    public void onclick() {
        // Closes the whole host activity rather than just removing this fragment.
        getActivity().finish();
    }

    public void getAppList() {
        // When offline, no request is sent and no retry is scheduled; the list stays empty and
        // only the message dialog is shown.
        if (NetworkConnection.isNetworkAvailable(getActivity())) {
            // The dialog is shown before enqueue so it is already up when a callback arrives;
            // onResponse and onFailure both hide it.
            showProgressDialog();
            RetroClient.getApiService().getMoreApp().enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The progress dialog is hidden on every response, including error codes, so
                    // it never stays on screen. A null body (for example from a non-2xx response)
                    // leaves the list empty, and so does a view that is gone.
                    hideProgressDialog();
                    if (response.body() != null && getView() != null) {
                        parseJsonResponse(response.body());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // On a transport failure no adapter is set, so the RecyclerView stays empty
                    // and the user gets no message.
                    hideProgressDialog();
                }
            });
        } else {
            // The shared layout_dialog layout is shown full screen with a translucent theme; only
            // the OK button is wired, and it just closes the dialog.
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView taxtMessage = (TextView) dialog.findViewById(R.id.taxtMessage);
            taxtMessage.setText(R.string.check_connection);
            dialog.show();
            TextView btn_ok = (TextView) dialog.findViewById(R.id.txtOk);
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    public void showProgressDialog() {
        // Each call builds a new dialog and overwrites the field, and it cannot be dismissed by
        // back or outside taps, so hideProgressDialog is the only way it goes away.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        // dismiss can throw IllegalArgumentException if the dialog's window is no longer attached;
        // that case is logged and any other exception is dropped.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException ie) {
            ie.printStackTrace();
        } catch (Exception e) {
        } finally {
            // Clearing the field in finally means a second hide call, or one after an exception,
            // does nothing.
            progressDialog = null;
        }
    }
    /**
     * A non-static inner class, so the startActivity calls inside its click listeners go through
     * the enclosing fragment.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        ArrayList<MoreApps> apps;
        Context context;

        public RecyclerViewAdapter(Context context, ArrayList<MoreApps> apps) {
            this.apps = apps;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.more_apps_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // parseJsonResponse already keeps only appRate "1" entries, so for lists built there
            // this test always passes and every row is filled.
            if (apps.get(position).getAppRate().equalsIgnoreCase("1")) {
                holder.txtAppName.setText(apps.get(position).getAppName());
                // The referral-code text comes from appOther1, and the icon URL comes from
                // appOther2.
                holder.txtReferCode.setText(apps.get(position).getAppOther1());
                // optString gives "" for a missing appOther2, which takes the first branch instead
                // of handing Picasso an empty URL.
                if (apps.get(position).getAppOther2().length() == 0) {
                    Picasso.with(context)
                            .load(String.valueOf(context.getResources().getDrawable(R.drawable.bt_loading)))
                            .placeholder(context.getResources().getDrawable(R.drawable.bt_loading))
                            .error(context.getResources().getDrawable(R.drawable.bt_loading))
                            .into(holder.imgAppIcon);
                } else {
                    Picasso.with(context)
                            .load(apps.get(position).getAppOther2())
                            .placeholder(context.getResources().getDrawable(R.drawable.bt_loading))
                            .error(context.getResources().getDrawable(R.drawable.bt_loading))
                            .into(holder.imgAppIcon);
                }
                // The row and its Install button open the same appLink through a VIEW intent. A
                // malformed or empty link still reaches startActivity; if no app can open it, the
                // tap does nothing.
                holder.txtInstall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent viewIntent =
                                new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(apps.get(position).getAppLink()));
                        // NEW_TASK opens the target in its own task, and NO_ANIMATION skips the
                        // transition animation.
                        viewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|
                                Intent.FLAG_ACTIVITY_NEW_TASK|
                                Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        try {
                            startActivity(viewIntent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
                holder.cardview1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent viewIntent =
                                new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(apps.get(position).getAppLink()));
                        viewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|
                                Intent.FLAG_ACTIVITY_NEW_TASK|
                                Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        try {
                            startActivity(viewIntent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // The row count is simply the list size; an empty list, for example after a
            // JSONException, shows no rows.
            return apps.size();
        }

        /**
         * Finds each row's child views once, when the row is inflated, so onBindViewHolder can
         * reuse them when rows are recycled.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imgAppIcon;
            public TextView txtAppName, txtAppNameDescription, txtInstall, txtReferCode;
            public CardView cardview1;

            public ViewHolder(View itemView) {
                super(itemView);
                imgAppIcon = (ImageView) itemView.findViewById(R.id.imgAppIcon);
                txtAppName = (TextView) itemView.findViewById(R.id.txtAppName);
                txtAppNameDescription = (TextView) itemView.findViewById(R.id.txtAppNameDescription);
                txtInstall = (TextView) itemView.findViewById(R.id.txtInstall);
                txtReferCode = (TextView) itemView.findViewById(R.id.txtReferCode);
                cardview1 = (CardView) itemView.findViewById(R.id.cardview1);
            }
        }
    }

    /**
     * Turns the body into MoreApps objects. For example, a "data" array with appRate values "1",
     * "0" and "1" produces a two-row list.
     */
    private void parseJsonResponse(String response) {
        appList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            jsonObject.optBoolean("response");
            // A missing or non-array "data" throws JSONException, so the catch below runs and an
            // empty list is shown.
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                MoreApps apps = new MoreApps();
                // optInt and optString do not throw on missing keys; they give 0 and "" instead,
                // so a sparse entry still becomes a MoreApps object.
                apps.setId(jsonObject1.optInt("id"));
                apps.setAppName(jsonObject1.optString("appName"));
                apps.setBannerAdd_1(jsonObject1.optString("bannerAdd_1"));
                apps.setBannerAdd_2(jsonObject1.optString("bannerAdd_2"));
                apps.setFullScreen_1(jsonObject1.optString("fullScreen_1"));
                apps.setFullScreen_2(jsonObject1.optString("fullScreen_2"));
                apps.setAppLink(jsonObject1.optString("appLink"));
                apps.setAppVersion(jsonObject1.optString("appVersion"));
                apps.setAppRate(jsonObject1.optString("appRate"));
                apps.setMoreApps(jsonObject1.optString("moreApps"));
                apps.setAppOther1(jsonObject1.optString("appOther1"));
                apps.setAppOther2(jsonObject1.optString("appOther2"));
                // Rows whose appRate is not exactly "1" (case ignored) are dropped here, so they
                // never reach the adapter.
                if(apps.getAppRate().equalsIgnoreCase("1")) {
                    appList.add(apps);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a JSONException, so any entries parsed before the bad element still
        // reach the screen.
        parseLisResponse(appList);
    }

    public void parseLisResponse(ArrayList<MoreApps> apps) {
        // The old adapter is replaced rather than updated, so each response redraws the whole
        // list.
        adapter = new RecyclerViewAdapter(getActivity(), apps);
        recycler_view1.setAdapter(adapter);
    }
}
