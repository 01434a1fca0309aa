/*
 * Shows a paged list of fence trip rows. It builds a JSON request (vehicle id, date, page size,
 * page number), sends it through DataRepository and appends each page's rows to one shared list,
 * then tells the view to refresh. getFenceTripDetailsReport resets all paging state and asks for
 * page 1; loadMore asks for the page after currentPage; both fill the shared jObj and then call
 * callApi. While more pages remain, an empty placeholder item sits at the end of the list; it is
 * removed when each response arrives and skipped when binding. The adapter reads getItemCount and
 * onBindViewHolder, which format the date, durations and distance for each row.
 */
package in.daldaza.discovery.ui.main.new_reports.fence_trip.fence_trip_details;

import android.content.Context;
import android.util.Log;
import android.view.View;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.fence_trip_details.FenceTripDetailsData;
import in.daldaza.discovery.data.model.fence_trip_details.FenceTripDetailsModel;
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

public class FrnceTripDetailsPresenter implements FenceTripDetailsContract.Presenter {
    DataRepository dataRepository;
    FenceTripDetailsContract.View view;
    Context context;


    String stringDate = "";

    /**
     * Rows from every page received so far, plus one trailing placeholder while isLoadingAdded is
     * true.
     */
    private List<FenceTripDetailsData> fenceTripDetailsData = new ArrayList<>();
    private boolean isLastPage = false;
    private boolean isLoading = false;
    private boolean isLoadingAdded = false;
    /**
     * Total page count from the last response; currentPage is compared with it to decide whether
     * another page exists.
     */
    private int totalCount = 1;
    /**
     * Page size sent as "limit" with every request.
     */
    private int LIMIT = 10;
    private int currentPage = 1;

    /**
     * One request object shared by the first-page and load-more calls. put replaces existing keys,
     * so each call overwrites the previous values.
     */
    private JSONObject jObj = new JSONObject();


    @Override
    public int getItemCount() {
        return fenceTripDetailsData.size();
    }


    @Override
    public void onBindViewHolder(FenceTripDetailsViewHolder holder, int position) {
        // The placeholder added by addLoading is always the last item while isLoadingAdded is set.
        if (isLoadingAdded && position == fenceTripDetailsData.size() - 1)
            return; // the loading row has no trip to show

        holder.placename.setText(fenceTripDetailsData.get(position).getFenceName());
        holder.datetime.setText(getDateTime(fenceTripDetailsData.get(position).getDate()));
        holder.delaytimesecondary.setText(changeTimeFormat(fenceTripDetailsData.get(position).getTimeDelay()));
        holder.haltTime.setText("Halt " + changeTimeFormat(fenceTripDetailsData.get(position).getHalt_duartion()));
        if (fenceTripDetailsData.get(position).getDistance() != null && !fenceTripDetailsData.get(position).getDistance().isEmpty()) {
            // Parsed as a double and printed with no fraction digits in the default locale; for
            // example "12.6" becomes "13 km". A null or empty value shows "0 km".
            double distance = Double.parseDouble(fenceTripDetailsData.get(position).getDistance());

            NumberFormat formatter = DecimalFormat.getInstance();
            formatter.setMaximumFractionDigits(0);
            holder.distence.setText(formatter.format(distance) + " km");
        } else {
            holder.distence.setText("0" + " km");

        }


        // The first row hides the halt time. The last row also hides the connector line, delay and
        // distance. Middle rows set every view back to VISIBLE, because recycled holders may still
        // carry GONE from an end row.
        if (position == 0) {
            holder.haltTime.setVisibility(View.GONE);

        } else {
            if (fenceTripDetailsData.size() == position + 1) {
                holder.lineView.setVisibility(View.GONE);
                holder.delaytimesecondary.setVisibility(View.GONE);
                holder.distence.setVisibility(View.GONE);
                holder.haltTime.setVisibility(View.GONE);


            } else {
                holder.delaytimesecondary.setVisibility(View.VISIBLE);
                holder.distence.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.VISIBLE);
                holder.haltTime.setVisibility(View.VISIBLE);


                Log.e("halttt", "" + fenceTripDetailsData.get(position + 1).getHalt_duartion());
            }
        }

    }


    /**
     * Turns an "hh:mm:ss" duration into words, so "02:45:00" gives "02 Hrs 45 Minutes". A null or
     * empty input gives "00 Hrs 00 Minutes".
     */
    private String changeTimeFormat(String inputDate) {
        String outputDate = "";
        if (inputDate != null) {
            if (!inputDate.isEmpty()) {
                SimpleDateFormat inputFormat = new SimpleDateFormat("hh:mm:ss");
                SimpleDateFormat outputFormat;
                SimpleDateFormat outputFormat2;

                Date date;
                outputFormat = new SimpleDateFormat("HH");
                outputFormat2 = new SimpleDateFormat("mm");

                // hours and minutes stay empty when the input cannot be parsed
                String hours = "";
                String minutes = "";
                try {
                    date = inputFormat.parse(inputDate);

                    hours = outputFormat.format(date);
                    minutes = outputFormat2.format(date);


                } catch (ParseException e) {
                    e.printStackTrace();
                }
                outputDate = hours + " Hrs " + minutes + " Minutes";
            } else {
                outputDate = "00 Hrs 00 Minutes";
            }
        } else {
            outputDate = "00 Hrs 00 Minutes";
        }
        return outputDate;
    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" timestamp as the day, the full month name, a comma and the
     * year, followed by the 24-hour time.
     */
    private String getDateTime(String inputDate) {

        // falls back to the raw input when it cannot be parsed
        String outputDate = inputDate;
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat;
        SimpleDateFormat outputFormat2;

        Date date;
        outputFormat = new SimpleDateFormat("dd MMMM, yyyy");
        outputFormat2 = new SimpleDateFormat("HH:mm:ss");

        try {
            date = inputFormat.parse(inputDate);


            outputDate = outputFormat.format(date);
            outputDate = outputDate + " " + outputFormat2.format(date);


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputDate;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadMore(String date, String id) {
        // Set here and cleared in both API callbacks, so isLoading() reports a request in flight.
        isLoading = true;
        try {
            jObj.put("vehicleId", id);
            jObj.put("date", date);
            jObj.put("limit", String.valueOf(LIMIT));
            // Asks for the page after the last one received; currentPage itself only advances when
            // the response reports its page number.
            jObj.put("page", String.valueOf(currentPage + 1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi();

    }

    private void callApi() {
        // The body is jObj as serialized at this moment, so every key must be put before this
        // method runs.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jObj.toString());
        RequestPattern request = new RequestPattern.RequestBuilder().setRequestBody(body).build();
        dataRepository.FenceTripDetails(request, new ResponseCallback<FenceTripDetailsModel>(view) {
            @Override
            public void onSuccess(RequestInfo info, FenceTripDetailsModel response) {


                view.hideRefreshView();
                view.hideLoadingIndicator();
                // The placeholder is dropped before the new rows are appended, so the real rows
                // stay contiguous and a fresh placeholder can be added at the end.
                removeLaoding();
                if (response.getStatus() != null && response.getStatus().equals("1")) {
                    // A status of "1" with null or empty data leaves the list untouched and only
                    // hides the indicators.
                    if (response.getData() != null && !response.getData().isEmpty()) {
                        // totalCount and currentPage are only overwritten when the response
                        // carries them; the current page arrives as text and is parsed.
                        if (response.getTotalPages() != null)
                            totalCount = response.getTotalPages();
                        if (response.getCurrentPage() != null)
                            currentPage = Integer.valueOf(response.getCurrentPage());
                        view.hideNodata();
                        view.setVehicleData(response);
                        fenceTripDetailsData.addAll(response.getData());

                        if (fenceTripDetailsData.size() > 0) {
                            view.hideNodata();
                        }
                        view.notifyAdapter();

                        // Example: with 3 total pages, pages "1" and "2" end with a placeholder
                        // added, and page "3" sets isLastPage.
                        if (currentPage == totalCount) {
                            isLastPage = true;
                            isLoadingAdded = false;
                        } else {
                            addLoading();
                        }


                    }
                } else if (response.getStatus() != null && response.getStatus().equals("2")) {
                    view.showNodata();
                } else {
                    view.showNodata();
                    view.showError(R.string.no_data);
                }
                view.hideLoadingIndicator();
                isLoading = false;
            }

            @Override
            public void onError(RequestInfo info, APIError error) {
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


    public FrnceTripDetailsPresenter(DataRepository dataRepository, FenceTripDetailsContract.View view, Context context) {
        this.dataRepository = dataRepository;
        this.view = view;
        this.context = context;
    }


    @Override
    public void getFenceTripDetailsReport(String date, String id) {
        stringDate = date;
        // Clears the list and resets currentPage to 1 before the page number is put, so this call
        // always requests the first page.
        removeAll();
        isLoading = true;

        view.showLoadingIndicator();
        view.hideNodata();
        try {
            jObj.put("vehicleId", id);
            jObj.put("date", date);
            jObj.put("limit", String.valueOf(LIMIT));
            jObj.put("page", String.valueOf(currentPage));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi();
    }


    @Override
    public void removeAll() {
        // Returns the paging flags and the page counter to their starting values and empties the
        // list, then refreshes the view.
        isLoading = false;
        isLastPage = false;
        isLoadingAdded = false;
        currentPage = 1;
        fenceTripDetailsData.clear();


        view.notifyAdapter();

    }

    private void removeLaoding() {
        // The last item is removed only when the flag says it is the placeholder, so a real row is
        // never dropped.
        if (isLoadingAdded) {
            AppLogger.e("working");
            fenceTripDetailsData.remove(fenceTripDetailsData.size() - 1);
        }
        isLoadingAdded = false;

        view.notifyAdapter();


    }

    private void addLoading() {
        isLastPage = false;
        isLoadingAdded = true;
        // An empty data object stands in as the loading row; onBindViewHolder returns early for
        // it.
        fenceTripDetailsData.add(new FenceTripDetailsData());
    }


}
