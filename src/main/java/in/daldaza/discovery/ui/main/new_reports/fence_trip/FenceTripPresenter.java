/*
 * Holds the fence-trip rows and the paging state behind the screen and loads them page by page
 * through DataRepository.FenceTripReport. getFenceTripReport resets everything and requests page
 * one, while loadMore requests the page after currentPage. Both fill the shared JSON request
 * object and go through callApi, whose callback appends rows, updates the page numbers and either
 * marks the last page or appends an empty placeholder row. The adapter reads the count and binds
 * rows through this class, and the fragment's scroll listener reads isLoading and isLastPage.
 */
package in.daldaza.discovery.ui.main.new_reports.fence_trip;

import android.content.Context;
import android.view.View;

import com.squareup.picasso.Picasso;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.fence_trip.FenceTripData;
import in.daldaza.discovery.data.model.fence_trip.FenceTripModel;
import in.daldaza.discovery.data.remote.APIError;
import in.daldaza.discovery.utils.AppLogger;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FenceTripPresenter implements FenceTripContract.Presenter {
    DataRepository dataRepository;
    FenceTripContract.View view;
    /**
     * Date of the last getFenceTripReport call, passed back with vehicle taps; loadMore does not
     * change it.
     */
    String stringDate = "";
    /**
     * Shared with the adapter through getItemCount and onBindViewHolder. While more pages remain,
     * its last entry is an empty FenceTripData placeholder.
     */
    private List<FenceTripData> fenceTripData = new ArrayList<>();
    private boolean isLastPage = false;
    private boolean isLoading = false;
    /**
     * True while that placeholder sits at the end of the list, so removeLaoding knows to drop it
     * before new rows are added.
     */
    private boolean isLoadingAdded = false;
    /**
     * Total pages reported by the server; it is compared with currentPage to detect the last page.
     */
    private int totalCount = 1;
    private int LIMIT = 10;
    private int currentPage = 1;
    /**
     * Reused for every request, so a key put by one call stays for the next unless it is
     * overwritten, as with fenceName from loadMore.
     */
    private JSONObject jObj = new JSONObject();
    Context context;

    public FenceTripPresenter(DataRepository repository, FenceTripContract.View view, Context context) {
        this.dataRepository = repository;
        this.view = view;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return fenceTripData.size();
    }

    @Override
    public void onBindViewHolder(FenceTrripViewHolder holder, final int position) {
        if (isLoadingAdded && position == fenceTripData.size() - 1)
            return; // the loading row has no trip to show
        holder.vehicleNameTv.setText(fenceTripData.get(position).getVehicleNo());

        // The distance string is parsed as a number and shown with no decimals, rounded and
        // grouped per the default locale: "1234.6" shows as "1,235 km" in an English locale. A
        // non-numeric value throws NumberFormatException.
        double doubleDistance = Double.parseDouble(fenceTripData.get(position).getTotalDistance());
        NumberFormat format = DecimalFormat.getInstance();
        format.setMaximumFractionDigits(0);
        String distance = format.format(doubleDistance);
        holder.kilometers.setText(distance + " km");
        holder.time.setText(changeTimeFormat(fenceTripData.get(position).getTimedelay()));
        holder.trips.setText(fenceTripData.get(position).getTotalTripCount());

        String url = "http://media-host.example/media/"+fenceTripData.get(position).getVehicleImage();

        Picasso.with(context)
                .load(url)
                .placeholder(R.drawable.loading)
                .into(holder.vehImage);

        holder.outerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap sends the date of the last full load, not a paging date, with the
                // vehicle id of the row at the bound position.
                view.vehicleClickListener(stringDate, String.valueOf(fenceTripData.get(position).getVehicleId()));
            }
        });
    }

    /**
     * Turns an HH:mm:ss duration into hours and minutes and drops the seconds: "05:30:12" gives
     * "05 H 30 M". Null or empty input gives "00 H 00 M"; an unparsable value leaves both parts
     * empty, giving " H  M".
     */
    private String changeTimeFormat(String time) {

        if (time != null && !time.isEmpty()) {
            SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm:ss");
            SimpleDateFormat displayHour = new SimpleDateFormat("HH");
            SimpleDateFormat displayMinute = new SimpleDateFormat("mm");

            String hours = "";
            String minutes = "";
            try
            {
                Date parseFrom = displayFormat.parse(time);
                hours = displayHour.format(parseFrom);
                minutes = displayMinute.format(parseFrom);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return hours+" H "+minutes+" M";
        } else{
            return "00 H 00 M";
        }

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadMore(String date) {
        // Stays true until the callback clears it; the scroll listener reads it through isLoading.
        isLoading = true;
        try {
            jObj.put("userId", dataRepository.getUserId());
            jObj.put("date", date);
            jObj.put("fenceName", "");
            jObj.put("limit", String.valueOf(LIMIT));
            // Asks for the page after the last one the server reported: after page 2 of 5, this
            // sends "3".
            jObj.put("page", String.valueOf(currentPage + 1));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        callApi();

    }

    private void callApi() {
        // Sends the JSON object as the request body with a UTF-8 JSON media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jObj.toString());
        RequestPattern pattern = new RequestPattern.RequestBuilder()
                .setRequestBody(requestBody)
                .build();
        dataRepository.FenceTripReport(pattern, new ResponseCallback<FenceTripModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, FenceTripModel body) {
                view.hideRefreshView();
                view.hideLoadingIndicator();
                // The placeholder is removed before new rows are appended, so it does not end up
                // between pages.
                removeLaoding();
                if (body.getStatus() != null &&
                        body.getStatus().equals("1")) {
                    // Status "1" with an empty or missing data list changes nothing on screen
                    // beyond hiding the indicators.
                    if (body.getData() != null && !body.getData().isEmpty()) {
                        if (body.getTotalPages() != null)
                            totalCount = body.getTotalPages();
                        if (body.getCurrentPage() != null)
                            currentPage = Integer.valueOf(body.getCurrentPage());
                        fenceTripData.addAll(body.getData());
                        if (fenceTripData.size() > 0)
                            view.hideNodata();
                        view.notifyAdapter();
                        // With totalPages 3 and page "1", a placeholder is added and paging goes
                        // on; with page "3" of 3, isLastPage is set and no placeholder is added.
                        if (currentPage == totalCount) {
                            isLastPage = true;
                            isLoadingAdded = false;
                        } else addLoading();
                    }
                } else if (body.getStatus() != null &&
                        body.getStatus().equals("2")) {
                    // Status "2" shows the empty view without an error message; any other status,
                    // including null, shows both.
                    view.showNodata();
                } else {
                    view.showNodata();
                    view.showError(R.string.no_data);
                }
                view.hideLoadingIndicator();
                isLoading = false;
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError apiError) {
                // On error the list is left as it was, and isLoading is cleared so a later scroll
                // or refresh can retry.
                view.hideRefreshView();
                view.hideLoadingIndicator();
                view.showError(R.string.some_error);
                isLoading = false;
            }
        });
    }

    @Override
    public int getTotalPageCount() {
        return LIMIT;
    }

    @Override
    public boolean isLastPage() {
        return isLastPage;
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void getFenceTripReport(String stringDate) {
        // Remembered for vehicle taps. removeAll then resets currentPage to 1, so this request
        // asks for page one.
        this.stringDate = stringDate;
        removeAll();
        isLoading = true;
        view.showLoadingIndicator();
        view.hideNodata();
        try {
            jObj.put("userId", dataRepository.getUserId());
            jObj.put("date", stringDate);
            jObj.put("limit", String.valueOf(LIMIT));
            jObj.put("page", String.valueOf(currentPage));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        callApi();
    }

    @Override
    public void removeAll() {
        // Resets the paging flags and the list together, then notifies so the cleared list is
        // shown at once.
        isLoading = false;
        isLastPage = false;
        isLoadingAdded = false;
        currentPage = 1;
        fenceTripData.clear();
        view.notifyAdapter();
    }

    private void removeLaoding() {
        if (isLoadingAdded) {
            AppLogger.e("working");
            // The placeholder is the last entry, because addLoading appends it after the page's
            // rows.
            fenceTripData.remove(fenceTripData.size() - 1);
        }
        isLoadingAdded = false;
        view.notifyAdapter();
    }

    private void addLoading() {
        isLastPage = false;
        isLoadingAdded = true;
        // The empty entry counts in getItemCount, and onBindViewHolder skips it while
        // isLoadingAdded is set.
        fenceTripData.add(new FenceTripData());
    }
}
