/*
 * Shows the service providers passed in through fragment arguments as a RecyclerView list. When
 * one is tapped, it fetches that provider's widgets from the MIFARE SDK and opens a widgets
 * screen. newInstance stores the nearby flag and the provider list in the arguments, and onCreate
 * reads them back. onActivityCreated then builds the layout manager and an adapter around that
 * list. A row click goes through onListItemClicked to getWidgetsList, which shows a progress
 * dialog, parses the JSON response with Gson, and then either opens ServiceProviderWidgetsFragment
 * or shows a status dialog; an answer that comes after the user has left the list only hides the
 * progress dialog.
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

public class ServiceProviderListFragment extends BaseFragment {

    private static final Logger logger = Logger.getNewLogger("com.ralvelor.wallet.mifare.fragment.ServiceProviderListFragment");

    private static final String TAG = "ServiceProviderListFragment";

    /**
     * Set only from a successful widget response, so it holds the widgets of the last provider
     * fetched.
     */
    private ArrayList<Widget> widgetsList = null;

    /**
     * Stays true when the fragment is created without arguments.
     */
    private boolean isNearByProviders = true;
    /**
     * Stays 1 in this code, so initViews picks a linear list; a value above 1 would give a grid
     * with that many columns.
     */
    private int columnCount = 1;
    private RecyclerView recyclerView;
    private ServiceProviderRecyclerAdapter serviceProviderRecyclerAdapter;
    private ArrayList<ServiceProvider> serviceProvidersList;
    private Widget selectedWidget;

    private static final String ARG_NEAR_BY = "arg_near_by";
    public static final String ARG_SP_LIST = "ServiceProviderList";


    /**
     * Data travels in the arguments Bundle because arguments survive framework re-creation of the
     * fragment; the providers must be Parcelable for putParcelableArrayList.
     */
    public static ServiceProviderListFragment newInstance(boolean isNearByProviders, ArrayList<ServiceProvider> spList) {
        ServiceProviderListFragment fragment = new ServiceProviderListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_NEAR_BY, isNearByProviders);
        bundle.putParcelableArrayList(ARG_SP_LIST, spList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isNearByProviders = getArguments().getBoolean(ARG_NEAR_BY);
            // This is null if the key is absent, and the adapter built from it later calls size()
            // on this list.
            serviceProvidersList = getArguments().getParcelableArrayList(ARG_SP_LIST);
        }
    }

    /**
     * The framework re-creates fragments through a public no-argument constructor, so all input
     * arrives through the newInstance arguments.
     */
    public ServiceProviderListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mf_fragment_serviceprovider_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so getView() inside initViews returns the inflated layout.
        initViews();
    }

    /**
     * This is an inner class rather than static so that row clicks can call the fragment's
     * onListItemClicked.
     */
    public class ServiceProviderRecyclerAdapter extends RecyclerView.Adapter<ServiceProviderRecyclerAdapter.ViewHolder> {
        private final List<ServiceProvider> serviceProvidersList;

        public ServiceProviderRecyclerAdapter(List<ServiceProvider> items) {
            serviceProvidersList = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.mf_fragment_serviceprovider, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // The provider is kept on the holder so the click handler uses whichever provider the
            // holder is bound to when clicked.
            holder.serviceProvider = serviceProvidersList.get(position);
            // A null or empty field clears the view, so a recycled row shows no earlier text.
            if (!Utils.isEmptyString(holder.serviceProvider.getSpName())) {
                holder.providerName.setText(holder.serviceProvider.getSpName());
            } else {
                holder.providerName.setText("");
            }
            if (!Utils.isEmptyString(holder.serviceProvider.getLocation())) {
                holder.providerLocation.setText(holder.serviceProvider.getLocation());
            } else {
                holder.providerLocation.setText("");
            }
            if (!Utils.isEmptyString(holder.serviceProvider.getServiceType())) {
                holder.providerType.setText(holder.serviceProvider.getServiceType());
            } else {
                holder.providerType.setText("");
            }
            // A new click listener is set on every bind, replacing the one from the previous
            // binding.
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
            public final View mView;

            public final TextView providerName;
            public final TextView providerLocation;
            public final TextView providerType;
            public final ImageView imageArrow;
            public ServiceProvider serviceProvider;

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

    private void initViews() {
        View v = getView();
        if (v != null) {
            // The layout's root view must be a RecyclerView for this cast to succeed.
            recyclerView = (RecyclerView) v;
            if (columnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(activity, columnCount));
            }
            // The adapter keeps the list taken from the arguments.
            serviceProviderRecyclerAdapter = new ServiceProviderRecyclerAdapter(serviceProvidersList);
            recyclerView.setAdapter(serviceProviderRecyclerAdapter);
        }
    }

    /**
     * Rebuilds a new adapter instead of notifying the old one; does nothing until initViews has
     * set recyclerView.
     */
    private void notifyServiceProviderRecyclerAdapter() {
        if (recyclerView != null) {
            serviceProviderRecyclerAdapter = new ServiceProviderRecyclerAdapter(serviceProvidersList);
            recyclerView.setAdapter(serviceProviderRecyclerAdapter);
        }
    }

    private void onListItemClicked(ServiceProvider serviceProvider) {
        getWidgetsList(serviceProvider);
    }

    private void getWidgetsList(final ServiceProvider serviceProvider) {
        // Both callbacks dismiss this dialog, so the request hides it on success and on error.
        Utils.showProgressDialog(activity, true);
        MIFARESDKService.Instance().getServiceProviderWidgets(serviceProvider.getServiceProviderID(), new UiCallback<Response>() {

            @Override
            public void onSuccess(Response responseObject) {
                Utils.showProgressDialog(activity, false);
                if (!isAdded()) {
                    return;
                }
                // The response data is JSON text that is mapped onto GetWidgetsResponse.
                GetWidgetsResponse getWidgetsResponse = new Gson().fromJson(responseObject.getResponseData(), GetWidgetsResponse.class);
                if (getWidgetsResponse.getWidgetList() != null && !getWidgetsResponse.getWidgetList().isEmpty()) {
                    // The cast to ArrayList matches the type that
                    // ServiceProviderWidgetsFragment.newInstance takes; any other List
                    // implementation would throw ClassCastException here.
                    widgetsList = (ArrayList<Widget>) getWidgetsResponse.getWidgetList();
                    if (widgetsList != null && !widgetsList.isEmpty()) {
                        ServiceProviderWidgetsFragment serviceProviderWidgetsFragment = ServiceProviderWidgetsFragment.newInstance(serviceProvider, widgetsList);
                        activity.showFragment(serviceProviderWidgetsFragment, true);
                    } else {
                        activity.statusDialog(getActivity(),getString(R.string.widget_empty));
                    }
                }else {
                    // A null or empty widget list shows the same empty-widgets message as the
                    // inner branch.
                    activity.statusDialog(getActivity(),getString(R.string.widget_empty));
                }
            }

            @Override
            public void onError(int errorNumber, String errorMessage) {
                // Logs the SDK's error number and message before the dialog is dismissed.
                logger.warn("errorNbr : " + errorNumber + ", errorMsg : " + errorMessage);
                Utils.showProgressDialog(activity, false);
                if (!isAdded()) {
                    return;
                }
                // The SDK's error text is shown to the user unchanged.
                activity.statusDialog(getActivity(), errorMessage);
            }
        });
    }

}
