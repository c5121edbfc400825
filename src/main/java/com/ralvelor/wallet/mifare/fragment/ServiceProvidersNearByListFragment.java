/*
 * Lists service providers and, when one is tapped, fetches its widgets from the MIFARE SDK and
 * opens a widget screen for them. The provider list and a near-by flag arrive through the fragment
 * arguments; the list is shown in a RecyclerView through an inner adapter. A tap goes from the
 * row's click listener to onListItemClicked and then to getWidgetsList, which shows a progress
 * dialog and calls the SDK asynchronously. On success the JSON response is parsed with Gson, and a
 * non-empty widget list is handed to a new ServiceProviderWidgetsFragment; an empty list or an SDK
 * error ends in a status dialog instead. An answer that comes after the user has left the list
 * only hides the progress dialog.
 */
package com.ralvelor.wallet.mifare.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralvelor.sdk.common.callback.UiCallback;
import com.ralvelor.sdk.common.model.Response;
import com.ralvelor.sdk.mifare.model.GetWidgetsResponse;
import com.ralvelor.sdk.mifare.model.ServiceProvider;
import com.ralvelor.sdk.mifare.model.Widget;
import com.ralvelor.sdk.service.MIFARESDKService;
import com.ralvelor.wallet.BaseFragment;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.wallet.common.util.Utils;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratro.wena.R;

/**
 * A fragment representing a list of Items.
 */
public class ServiceProvidersNearByListFragment extends BaseFragment {
    private static final Logger logger = Logger.getNewLogger(ServiceProvidersNearByListFragment.class.getName());
    private static final String TAG = ServiceProvidersNearByListFragment.class.getSimpleName();
    /**
     * Public, so other code can use the same key when it supplies or reads the provider list.
     */
    public static final String ARG_SP_LIST = "ServiceProviderList";
    private static final String ARG_NEAR_BY = "arg_near_by";
    /**
     * Defaults to true, but is overwritten in onCreate whenever arguments exist.
     */
    private boolean isNearByProviders = true;
    private ArrayList<ServiceProvider> serviceProvidersList;
    private ArrayList<Widget> widgetsList = null;
    private RecyclerView recyclerView;
    /**
     * Never changed in this class, so the list always uses the single-column linear layout.
     */
    private int columnCount = 1;
    private ServiceProviderRecyclerAdapter serviceProviderRecyclerAdapter;
    private Widget selectedWidget;

    /**
     * Mandatory constructor for instantiating the fragment (often used when recreating the fragment by the Android framework)
     */
    public ServiceProvidersNearByListFragment() {
    }

    /**
     * To start a new instance of near by/nearest all provider.
     *
     * @param isNearByProviders To check near by service providers/all providers.
     * @param spList            Service providers list
     * @return A fragment
     */
    public static ServiceProvidersNearByListFragment newInstance(boolean isNearByProviders, ArrayList<ServiceProvider> spList) {
        // Stores both values in the arguments bundle so they survive the framework recreating the
        // fragment.
        ServiceProvidersNearByListFragment fragment = new ServiceProvidersNearByListFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_NEAR_BY, isNearByProviders);
        args.putParcelableArrayList(ARG_SP_LIST, spList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getBoolean returns false if the bundle has no near-by entry, even though the field
            // starts as true.
            isNearByProviders = getArguments().getBoolean(ARG_NEAR_BY);
            serviceProvidersList = getArguments().getParcelableArrayList(ARG_SP_LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mf_fragment_serviceprovider_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    private void initViews() {
        View view = getView();
        if (view != null) {
            // The inflated layout's root must itself be the RecyclerView, or this cast throws.
            recyclerView = (RecyclerView) view;
            // One column or fewer gives a vertical linear list; a larger count would use a grid
            // with that many columns.
            if (columnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(activity)); // by Linear
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(activity, columnCount)); // by Grid
            }
            serviceProviderRecyclerAdapter = new ServiceProviderRecyclerAdapter(serviceProvidersList);
            recyclerView.setAdapter(serviceProviderRecyclerAdapter);
        }
    }

    /**
     * Method for initiating the recycler view adapter.
     */
    private void notifyServiceProviderRecyclerAdapter() {
        if (recyclerView != null) {
            // Refreshes by putting a new adapter over the current serviceProvidersList; nothing
            // happens before initViews has set recyclerView.
            serviceProviderRecyclerAdapter = new ServiceProviderRecyclerAdapter(serviceProvidersList);
            recyclerView.setAdapter(serviceProviderRecyclerAdapter);
        }
    }

    /**
     * Recycle view on click listener.
     *
     * @param serviceProvider click item data object
     */
    private void onListItemClicked(ServiceProvider serviceProvider) {
        // Every tap starts a new network request for that provider's widgets.
        getWidgetsList(serviceProvider);
    }

    /**
     * Method for getting widget list information.
     * @param serviceProvider service provider whose widgets are requested
     */
    private void getWidgetsList(final ServiceProvider serviceProvider) {
        // The progress dialog shown here is hidden again in both onSuccess and onError, so the
        // request must end in one of those two callbacks.
        Utils.showProgressDialog(activity, true);
        // Calls mobile SDK getServiceProviderWidgets API method
        MIFARESDKService.Instance().getServiceProviderWidgets(serviceProvider.getServiceProviderID(), new UiCallback<Response>() {
            /**
             * The success callback contains the complete response.
             * @param response Response from getServiceProviderWidgets API
             */
            @Override
            public void onSuccess(Response response) {
                // The dialog is hidden before parsing, so it is already gone if parsing throws.
                Utils.showProgressDialog(activity, false);
                if (!isAdded()) {
                    return;
                }
                // Converts the received message to a user defined object with GSON
                Gson gson = new Gson();
                // The SDK returns JSON text in the response data, and Gson maps it onto
                // GetWidgetsResponse.
                GetWidgetsResponse widgetsResponse = gson.fromJson(response.getResponseData(), GetWidgetsResponse.class);
                // A missing list and an empty list both lead to the same "no widgets" dialog, and
                // no fragment opens.
                if (widgetsResponse.getWidgetList() == null || widgetsResponse.getWidgetList().isEmpty()) {
                    // Show an alert message when the widget list is empty
                    activity.statusDialog(getActivity(), getString(R.string.widget_empty));
                } else {
                    // The cast needs the parsed list to really be an ArrayList, because
                    // newInstance stores it as a parcelable array list.
                    widgetsList = (ArrayList<Widget>) widgetsResponse.getWidgetList();
                    if (widgetsList != null && !widgetsList.isEmpty()) {
                        // The tapped provider and its widgets become the arguments of the widget
                        // fragment, which the activity then shows.
                        ServiceProviderWidgetsFragment serviceProviderWidgetsFragment = ServiceProviderWidgetsFragment.newInstance(serviceProvider, widgetsList);
                        activity.showFragment(serviceProviderWidgetsFragment, true);
                    } else {
                        // Show an alert message when the widget list is empty
                        activity.statusDialog(getActivity(), getString(R.string.widget_empty));
                    }
                }
            }

            /**
             * The error callback contains an error code and a short error description
             * @param errorNbr error code
             * @param errorMsg short error description
             */
            @Override
            public void onError(int errorNbr, String errorMsg) {
                // The SDK's error text is logged with its code and then shown to the user as it
                // is.
                logger.warn("errorNbr : " + errorNbr + ", errorMsg : " + errorMsg);
                Utils.showProgressDialog(activity, false);
                if (!isAdded()) {
                    return;
                }
                activity.statusDialog(getActivity(), errorMsg);
            }
        });
    }


    public class ServiceProviderRecyclerAdapter extends RecyclerView.Adapter<ServiceProviderRecyclerAdapter.ViewHolder> {

        /**
         * Keeps the same list reference the fragment passed in, so changes to that list show up on
         * the next bind.
         */
        private final List<ServiceProvider> serviceProvidersList;

        public ServiceProviderRecyclerAdapter(List<ServiceProvider> items) {
            serviceProvidersList = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.mf_fragment_serviceprovider, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // The provider object is kept on the holder so the click listener below always uses
            // the row that is bound now.
            holder.serviceProvider = serviceProvidersList.get(position);
            // A null or empty field clears the view, so a recycled row shows no earlier text.
            // Setting service provider name
            if (!Utils.isEmptyString(holder.serviceProvider.getSpName())) {
                holder.providerName.setText(holder.serviceProvider.getSpName());
            } else {
                holder.providerName.setText("");
            }
            // Setting service provider location
            if (!Utils.isEmptyString(holder.serviceProvider.getLocation())) {
                holder.providerLocation.setText(holder.serviceProvider.getLocation());
            } else {
                holder.providerLocation.setText("");
            }
            // Setting service provider type of service
            if (!Utils.isEmptyString(holder.serviceProvider.getServiceType())) {
                holder.providerType.setText(holder.serviceProvider.getServiceType());
            } else {
                holder.providerType.setText("");
            }

            // The whole row is the tap target, not only the arrow image.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onListItemClicked(holder.serviceProvider);
                }
            });
        }

        @Override
        public int getItemCount() {
            return serviceProvidersList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private ServiceProvider serviceProvider;
            private View mView;
            private TextView providerName, providerLocation, providerType;
            /**
             * Looked up in the constructor but not used anywhere else in this adapter.
             */
            private ImageView imageArrow;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                providerName = (TextView) view.findViewById(R.id.providerName);
                providerLocation = (TextView) view.findViewById(R.id.providerLocation);
                providerType = (TextView) view.findViewById(R.id.providerType);
                imageArrow = (ImageView) view.findViewById(R.id.imageArrow);
            }

            @Override
            public String toString() {
                return super.toString() + " '" + providerName.getText() + "'";
            }
        }
    }
}
