/*
 * Holds the text views of one report row, looking them up by id from either the trip layout (type
 * 1) or the job layout (type 2) so the presenter's bind methods can set their text. Fields that
 * belong to the other type stay null.
 */
package in.daldaza.discovery.ui.main.reports;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.daldaza.discovery.R;
import in.daldaza.discovery.utils.TTextViewSfUiText;

public class ReportViewHolder extends RecyclerView.ViewHolder {

    TextView index;
    /**
     * Filled only for the job layout, and ReportPresenter never writes acidletime even though it
     * is looked up.
     */
    TTextViewSfUiText vehicleNumer, idletime, acidletime, distance, ontime, stoppage, stoppagetime, jdistance;
    /**
     * Filled only for the trip layout.
     */
    TTextViewSfUiText engineontime, speed, startpoint, starttime, endpoint, endtime;


    /**
     * A view type other than 1 or 2 leaves every field null.
     */
    public ReportViewHolder(View itemView, int currentViewType) {
        super(itemView);
        if (currentViewType == 1) {
            initReportUI(itemView);

        } else if (currentViewType == 2) {
            initJobUI(itemView);

        }
    }

    private void initJobUI(View itemView) {
        vehicleNumer = itemView.findViewById(R.id.vehicleNumer);
        idletime = itemView.findViewById(R.id.idletime);
        acidletime = itemView.findViewById(R.id.acidletime);
        // The job layout's R.id.distance is stored in jdistance, while the trip layout's same id
        // is stored in distance.
        jdistance = itemView.findViewById(R.id.distance);
        ontime = itemView.findViewById(R.id.ontime);
        stoppage = itemView.findViewById(R.id.stoppage);
        stoppagetime = itemView.findViewById(R.id.stoppagetime);
        index = itemView.findViewById(R.id.index);
    }

    private void initReportUI(View itemView) {
        engineontime = itemView.findViewById(R.id.engineontime);
        distance = itemView.findViewById(R.id.distance);
        speed = itemView.findViewById(R.id.speed);
        startpoint = itemView.findViewById(R.id.startpoint);
        starttime = itemView.findViewById(R.id.starttime);
        endpoint = itemView.findViewById(R.id.endpoint);
        endtime = itemView.findViewById(R.id.endtime);
        index = itemView.findViewById(R.id.index);
    }

}
