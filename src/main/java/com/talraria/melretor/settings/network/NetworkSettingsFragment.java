/*
 * Draws the latency history of the bound background service as a line chart and shows the average
 * TCP and UDP ping. When the base fragment reports the service bound, the view model gets the
 * binder and its latency LiveData is observed. Every emitted list is rebuilt into chart lines and
 * averages by updateLatencyGraph. The view binding is only valid between onCreateView and
 * onDestroyView.
 */
package com.talraria.melretor.settings.network;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.melretor.melretorAPI.IMelretorService;
import com.melretor.melretorAPI.constants.ConnectionProtocol;
import com.melretor.melretorAPI.net.LatencyRecorder;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.databinding.FragmentSettingsNetworkBinding;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.util.MelretorServiceFragment;

import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;

/**
 * Fragment to show the network settings.
 */
public class NetworkSettingsFragment extends MelretorServiceFragment {
    public FragmentSettingsNetworkBinding binding;
    public NetworkSettingsViewModel viewModel;
    public final String tag = getClass().getName();

    /**
     * Update the latency graph.
     *
     * @param latencyHistory a list of LatencyRecorder's, represents the latency history.
     */
    public final void updateLatencyGraph(ArrayList<LatencyRecorder> latencyHistory) {
        // Each list of points represent the points for a line or series of the graph.
        // The separate ArrayLists are used to show gaps in latency.
        // A UDP latency of 0 ends the current UDP line and starts a new one, so that the
        // failed pings show up as gaps in the graph.
        ArrayList<PointValue> points = new ArrayList<>();
        // Holds the UDP run being built. TCP points all go into the single points list, while each
        // finished UDP run is moved into lines as its own Line.
        ArrayList<PointValue> udpPoints = new ArrayList<>();

        // Sums and counts cover the whole history, not only the plotted part, and stay ints, so
        // the averages are truncated.
        int avgUdp = 0;
        int tcpPingCount = 0;
        int udpPingCount = 0;
        int avgTcp = 0;

        final List<Line> lines = new ArrayList<>();
        for (int i = 0; i < latencyHistory.size(); i++) {
            LatencyRecorder recorder = latencyHistory.get(i);
            // Create a graph point value for each latency record. Place the point at their
            // respective index on the graph and limit by 100 values.
            if (recorder.getType() == ConnectionProtocol.TCP) {
                tcpPingCount++;
                avgTcp += recorder.getLatency();
                // Only the last 100 records are added to the graph.
                if (latencyHistory.size() - i <= 100) {
                    // The test size - i <= 100 keeps indices from size - 100 upward. With 150
                    // records, i = 50 to 149 are plotted, and each point keeps its record index as
                    // x, so the axis runs from 50 to 149.
                    points.add(new PointValue(i, recorder.getLatency()));
                }
            } else {
                udpPingCount++;
                // A zero UDP latency still counts in udpPingCount but adds nothing to the sum:
                // latencies 20, 0, 40 give 60 / 3 = 20.
                if (recorder.getLatency() != 0) {
                    avgUdp += recorder.getLatency();
                }
                if (latencyHistory.size() - i <= 100) {
                    // A zero closes the current run as a violet line and starts an empty one. A
                    // zero that arrives while the run is empty, such as the first record or a
                    // second zero in a row, falls through to the else branch and is plotted as a
                    // point at 0.
                    if (recorder.getLatency() == 0 && !udpPoints.isEmpty()) {
                        final Line line = new Line(udpPoints);
                        line.setColor(getResources().getColor(R.color.violet))
                                .setCubic(true)
                                .setHasPoints(false);
                        lines.add(line);
                        udpPoints = new ArrayList<>();
                    } else {
                        udpPoints.add(new PointValue(i, recorder.getLatency()));
                    }
                }
            }
        }
        final Line line = new Line(points);
        line.setColor(getResources().getColor(R.color.primary_color)).setCubic(true).setHasPoints(false);
        // The last UDP run is added even when it holds no points, and the TCP line is put ahead of
        // every UDP line in allLines.
        final Line line1 = new Line(udpPoints);
        line1.setColor(getResources().getColor(R.color.violet)).setCubic(true).setHasPoints(false);
        lines.add(line1);

        final List<Line> allLines = new ArrayList<>();
        allLines.add(line);
        allLines.addAll(lines);

        LineChartData data = new LineChartData();
        data.setLines(allLines);
        Axis axis = new Axis();
        axis.setName(getString(R.string.latency));
        data.setAxisXBottom(axis);
        binding.latencyGraph.setLineChartData(data);

        // Guards the divisions so an empty history shows 0; TCP latencies 10 and 15 give 25 / 2 =
        // 12.
        if (udpPingCount != 0) {
            avgUdp /= udpPingCount;
        }
        if (tcpPingCount != 0) {
            avgTcp /= tcpPingCount;
        }

        binding.lastTcpPingMs.setText(getString(R.string.ping_ms, avgTcp));
        binding.lastUdpPingMs.setText(getString(R.string.ping_ms, avgUdp));


        // The viewport is read after the new data is set, so it spans that data. Both the maximum
        // and the current viewport add 10 units above and below it.
        final Viewport viewport = binding.latencyGraph.getCurrentViewport();
        final Viewport maximumViewport = new Viewport(viewport.left, (float) (viewport.top + 10.0), viewport.right, (float) (viewport.bottom - 10.0));
        binding.latencyGraph.setMaximumViewport(maximumViewport);

        final Viewport newViewport = new Viewport(viewport.left, (float) (viewport.top + 10.0), viewport.right, (float) (viewport.bottom - 10.0));
        binding.latencyGraph.setCurrentViewport(newViewport);
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the view model and the LiveData it holds last until the
        // fragment itself is destroyed.
        viewModel = new ViewModelProvider(this).get(NetworkSettingsViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSettingsNetworkBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // The chart is display only: touch and zoom are turned off.
        binding.latencyGraph.setInteractive(false);
        binding.latencyGraph.setZoomEnabled(false);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        Global.initializeCrashReport(getContext());
        super.onResume();
    }

    @Override
    public void onServiceBound(IMelretorService service) {
        super.onServiceBound(service);

        try {
            // setService must come before getLatencyHistory, whose first call reads the LiveData
            // from the binder. A failed cast or any other exception is printed, and the chart
            // stays empty.
            viewModel.setService((MelretorBackgroundService.MelretorBackgroundBinder) service);
            // The observer uses the fragment as lifecycle owner and casts each raw LiveData value
            // to an ArrayList of LatencyRecorder.
            viewModel.getLatencyHistory().observe(this, latencyHistory -> updateLatencyGraph((ArrayList<LatencyRecorder>)latencyHistory));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
