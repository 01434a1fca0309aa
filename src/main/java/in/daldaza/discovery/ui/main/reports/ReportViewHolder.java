package in.daldaza.discovery.ui.main.reports;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.daldaza.discovery.R;
import in.daldaza.discovery.utils.TTextViewSfUiText;

public class ReportViewHolder extends RecyclerView.ViewHolder {

    TextView index;
    TTextViewSfUiText vehicleNumer, idletime, acidletime, distance, ontime, stoppage, stoppagetime, jdistance;
    TTextViewSfUiText engineontime, speed, startpoint, starttime, endpoint, endtime;


    public ReportViewHolder(View itemView, int currentViewType) {
        super(itemView);
        if (currentViewType == 1) {
            initReportUI(itemView);

        } else if (currentViewType == 2) {
            initJobUI(itemView);

        }
    }

    private void initJobUI(View itemView) {
        vehicleNumer = (TTextViewSfUiText) itemView.findViewById(R.id.vehicleNumer);
        idletime = (TTextViewSfUiText) itemView.findViewById(R.id.idletime);
        acidletime = (TTextViewSfUiText) itemView.findViewById(R.id.acidletime);
        jdistance = (TTextViewSfUiText) itemView.findViewById(R.id.distance);
        ontime = (TTextViewSfUiText) itemView.findViewById(R.id.ontime);
        stoppage = (TTextViewSfUiText) itemView.findViewById(R.id.stoppage);
        stoppagetime = (TTextViewSfUiText) itemView.findViewById(R.id.stoppagetime);
        index = (TextView) itemView.findViewById(R.id.index);
    }

    private void initReportUI(View itemView) {
        engineontime = (TTextViewSfUiText) itemView.findViewById(R.id.engineontime);
        distance = (TTextViewSfUiText) itemView.findViewById(R.id.distance);
        speed = (TTextViewSfUiText) itemView.findViewById(R.id.speed);
        startpoint = (TTextViewSfUiText) itemView.findViewById(R.id.startpoint);
        starttime = (TTextViewSfUiText) itemView.findViewById(R.id.starttime);
        endpoint = (TTextViewSfUiText) itemView.findViewById(R.id.endpoint);
        endtime = (TTextViewSfUiText) itemView.findViewById(R.id.endtime);
        index = (TextView) itemView.findViewById(R.id.index);
    }

}
