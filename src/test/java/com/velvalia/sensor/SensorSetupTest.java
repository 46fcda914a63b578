package com.velvalia.sensor;

import static com.velvalia.TestProcess.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.p2p.extend.SensorInfo;
import com.torriza.sighthd.R;
import com.velvalia.P2PDev;
import com.velvalia.TestProcess;
import com.velvalia.app02hd.MainApplication;
import com.velvalia.helper.DatabaseHelper;
import com.velvalia.helper.P2PDevHelper;
import com.velvalia.helper.ServerUtilities;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInCamera;

/**
 * The RF sensor setup of a camera, started as the camera's advanced settings start it ("P2PDev_index"
 * of a connected camera whose model lists RF sensors), against the stand-in camera on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorSetupTest {
    static final String DID = "SENS-100001-ABCDE";

    private StandInCamera camera;
    private Context context;
    private P2PDevHelper helper;
    private FragmentActivitySensorSetup screen;

    @Before
    public void start() throws Exception {
        // The app's singletons live as long as its process; each test is a new process here.
        TestProcess.reset(P2PDevHelper.class, DatabaseHelper.class, ServerUtilities.class);
        camera = new StandInCamera(0);
        camera.start();
        // The property holds the StandInCamera's loopback address and port, and it is set before
        // the helper is initialised.
        System.setProperty("ppcs.server", "127.0.0.1:" + camera.getPort());
        context = RuntimeEnvironment.getApplication();
        helper = P2PDevHelper.getInstance(context);
        // The helper is given a Handler on the main looper, so its posted work runs whenever a
        // test idles that looper.
        helper.initAll(new Handler(Looper.getMainLooper()), context.getString(com.lorsatec.ipcamapi.R.string.pppp_init_params));
    }

    @After
    public void stop() {
        helper.releaseDevs();
        camera.stop();
    }

    /** Serves a camera of the model with these sensors, connects it and opens its sensor setup. */
    private void open(String model, boolean connect, Object... sensors) throws Exception {
        camera.addCamera(DID, "view123", "admin123", model, false);
        // Sensors are given as alternating type and name, so 0x11, "Hall" adds one sensor of type
        // 0x11 named Hall; the int type is narrowed to a byte.
        for (int i = 0; i < sensors.length; i += 2) camera.addSensor(DID, (byte) (int) sensors[i], (String) sensors[i + 1]);
        helper.addDeviceToDbAndList(DID, "Porch", "view123");
        P2PDev dev = P2PDevHelper.getP2PDev(DID);
        // Without connect, the activity opens before any connection exists, which the lost-reply
        // test relies on.
        if (connect) {
            helper.reconnAllDevices(false, false);
            // Waits for both the connection and the model name, because the sensor types the
            // selecter offers depend on the model.
            await(() -> dev.getConnInfo() == 5099 && model.equals(dev.getModelName()));
        }
        // P2PDev_index is the camera's position in the helper's device list.
        screen = Robolectric.buildActivity(FragmentActivitySensorSetup.class, new Intent(context,
                FragmentActivitySensorSetup.class).putExtra("P2PDev_index", P2PDevHelper.getMsDevsIndex(dev))).setup().get();
    }


    private Fragment page() {
        return screen.getSupportFragmentManager().findFragmentById(R.id.sensor_setup_container);
    }

    private void awaitPage(Class<? extends Fragment> page) throws InterruptedException {
        await(() -> page.isInstance(page()));
    }

    /** The names the list page shows, once it shows the camera's list and no dialog is up. */
    private List<String> rows() {
        List<String> names = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns no names while another page is shown or a dialog is still up, so an await on the
        // names passes only once the list page has settled.
        if (!(page() instanceof FragmentSensorList) || dialog != null && dialog.isShowing()) return names;
        ListView list = screen.findViewById(R.id.list_sensor);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.sensor_name)).getText().toString());
        return names;
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    private void openEditor(int row) throws InterruptedException {
        ListView list = screen.findViewById(R.id.list_sensor);
        // Clicking a row opens the editor for that row's sensor.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        awaitPage(FragmentSensorEditor.class);
    }

    /** Lets the list requests that follow an add (the resend 500 ms later) come back. */
    private void settle() throws InterruptedException {
        // Thirty rounds of idling the main looper, each followed by a 25 ms sleep, take at least
        // 750 ms. That is past the resend that comes 500 ms after an add.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void listShowsTheCamerasSensors() throws Exception {
        open("WAPP-ESR", true, 0x11, "Hall", 0x10, "Garage door");

        // Rows keep the order the sensors were added to the camera: Hall (0x11) before Garage door
        // (0x10).
        await(() -> rows().equals(Arrays.asList("Hall", "Garage door")));
        assertEquals(getString(R.string.SS_Title_SensorSetup), ((TextView) screen.findViewById(R.id.sensor_setup_page_title)).getText().toString());
        TestProcess.shows(screen.getWindow().getDecorView(), R.id.sensor_setup_page_title, R.id.llSensorTitle, R.id.list_sensor);
        View list = screen.findViewById(R.id.list_sensor);
        assertTrue("the list fills the screen: " + list.getHeight(), list.getHeight() > 640);
    }

    @Test
    public void lostListReplyShowsAnEmptyListAfterFiveSeconds() throws Exception {
        // Without a connection, the list request gets no reply and its waiting dialog stays up.
        open("WAPP-ESR", false);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // After five seconds of main-looper time the dialog closes and leaves an empty list, from
        // which sensors can still be added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((ListView) screen.findViewById(R.id.list_sensor)).getAdapter().getCount());
        click(R.id.ivAddSensor);
        awaitPage(FragmentSensorSelecter.class);
    }

    @Test
    public void oneSensorOfEachTypeTheModelAllowsIsPairedNamedAndSaved() throws Exception {
        open("WAPP-ESR", true);
        // An empty list is recognised by the list page being shown with its dialog dismissed,
        // because rows() returns no names in either case.
        await(() -> page() instanceof FragmentSensorList && ShadowDialog.getLatestDialog() != null
                && !ShadowDialog.getLatestDialog().isShowing());
        TestProcess.shows(screen.getWindow().getDecorView(), R.id.ivAddSensor);
        click(R.id.ivAddSensor);
        awaitPage(FragmentSensorSelecter.class);
        TestProcess.shows(screen.getWindow().getDecorView(), R.id.sensor_setup_back);
        // For this model, the door chime, siren and power rows are hidden on the selecter.
        for (int row : new int[] {R.id.sensor_list_door_chime, R.id.sensor_list_siren, R.id.sensor_list_power})
            assertEquals("a type the model lacks is not offered", View.GONE, screen.findViewById(row).getVisibility());
        click(R.id.sensor_setup_back);
        awaitPage(FragmentSensorList.class);

        // Each pick in choices adds the type at the same position in types; for example, the third
        // pick, the remoter, is type 0x16.
        int[] choices = {R.id.setup_select_gate_maglock, R.id.setup_select_gate_pir, R.id.setup_select_remoter,
                R.id.setup_select_water_leak, R.id.setup_select_button, R.id.setup_select_smoke_detector,
                R.id.setup_select_smart_panel};
        byte[] types = {0x10, 0x11, 0x16, 0x38, 0x15, 0x37, 0x1B};
        List<String> names = new ArrayList<>();
        for (int i = 0; i < choices.length; i++) {
            click(R.id.ivAddSensor);
            awaitPage(FragmentSensorSelecter.class);
            assertEquals(View.VISIBLE, ((View) screen.findViewById(choices[i]).getParent()).getVisibility());
            click(choices[i]);
            awaitPage(FragmentSensorAdd.class);
            TestProcess.shows(screen.getWindow().getDecorView(), R.id.sensorSetupNext);
            EditText name = screen.findViewById(R.id.sensorSetupEditName);
            // The proposed name ends in #i, where i is the number of sensors already in the list.
            assertTrue(name.getText().toString().endsWith("#" + i));
            name.setText("Sensor " + i);
            names.add("Sensor " + i);
            click(R.id.sensorSetupNext);
            if (i == 0 || i == 1 || i == 3 || i == 5) {   // a fixed sensor on this PT camera: its pan page first
                awaitPage(FragmentPanControl.class);
                click(R.id.panCtrlCancel);
            }
            // Each save shows the new row before the next add begins, and settle lets the
            // follow-up list requests return first.
            await(() -> rows().equals(names));
            settle();
        }
        await(() -> rows().equals(names));
        for (int i = 0; i < types.length; i++) {
            // The camera gives the sensors slots counting up from 3 in the order they were added,
            // and stores each one with the type that was picked.
            SensorInfo sensor = FragmentActivitySensorSetup.mSensorList.get(i);
            assertEquals(types[i], sensor.mType);
            assertEquals(3 + i, sensor.getindex());
        }
    }

    @Test
    public void editorSavesTheNameTheSirenLinkAndTheChimeMelody() throws Exception {
        open("WAPP-ESR", true, 0x11, "Hall", 0x25, "Siren", 0x28, "Chime");
        await(() -> rows().size() == 3);

        openEditor(0);
        // Hall's editor hides the melody list and offers the siren link instead.
        assertEquals(View.GONE, screen.findViewById(R.id.linout_melody_list).getVisibility());
        ((EditText) screen.findViewById(R.id.sensorEditName)).setText("Front door");
        ((CheckBox) screen.findViewById(R.id.sensorEditChkSiren)).setChecked(true);
        click(R.id.sensorEditSave);
        await(() -> rows().equals(Arrays.asList("Front door", "Siren", "Chime")));
        assertEquals("linked to the siren's slot", 4, FragmentActivitySensorSetup.mSensorList.get(0).mMisc);

        openEditor(2);
        // The chime's editor is the other way round: it has no siren link but has a melody list of
        // its own.
        assertEquals(View.GONE, screen.findViewById(R.id.sensorEditChkSiren).getVisibility());
        ListView melodies = screen.findViewById(R.id.list_melody_list);
        TestProcess.shows(screen.getWindow().getDecorView(), R.id.list_melody_list);
        assertTrue("the melodies fill the screen: " + melodies.getHeight(), melodies.getHeight() > 480);
        // Ticking the checkbox in melody row 3 saves at once without the save button. The list
        // page returns, and melody index 3 is stored on the chime.
        melodies.getAdapter().getView(3, null, melodies).findViewById(R.id.ckbContent).performClick();
        await(() -> rows().size() == 3 && FragmentActivitySensorSetup.mSensorList.get(2).getDoorChimeMelodyIndex() == 3);
    }

    @Test
    public void deletedSensorLeavesTheList() throws Exception {
        open("WAPP-ESR", true, 0x11, "Hall", 0x10, "Garage door");
        await(() -> rows().size() == 2);

        openEditor(1);
        TestProcess.shows(screen.getWindow().getDecorView(), R.id.sensorEditSave, R.id.sensorEditDelete);
        // Delete removes the sensor and returns to the list, which now holds only Hall.
        click(R.id.sensorEditDelete);

        await(() -> rows().equals(Arrays.asList("Hall")));
    }

    @Test
    public void panPositionIsSavedForASensorAndLocatedAgain() throws Exception {
        open("WAPP-EI2R", true, 0x11, "Hall");
        await(() -> rows().size() == 1);
        // With hardware decoding on, the pan page shows its hardware-decoded live view and hides
        // the other one.
        MainApplication.getInstance().setHwDecoderAccelerate(true);

        openEditor(0);
        click(R.id.sensorEditCameraPanControl);
        awaitPage(FragmentPanControl.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.panCtrlTochvHwDecodeLiveView).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.panCtrlTochvLiveView).getVisibility());
        TestProcess.shows(screen.getWindow().getDecorView(), R.id.panCtrlPt_arrow_up, R.id.panCtrlPt_arrow_down, R.id.panCtrlPt_arrow_left,
                R.id.panCtrlPt_arrow_right, R.id.panCtrlPanSave, R.id.panCtrlCancel, R.id.panCtrlReset);
        // Two ups and one right bring the camera's pan state to {1, -2}: right adds 1 to the first
        // value, and each up takes 1 from the second.
        click(R.id.panCtrlPt_arrow_up);
        click(R.id.panCtrlPt_arrow_up);
        click(R.id.panCtrlPt_arrow_right);
        await(() -> Arrays.equals(new int[] {1, -2}, camera.getPan(DID)));
        click(R.id.panCtrlPanSave);
        // Saving stores position 3 on the sensor and returns to the list.
        await(() -> rows().size() == 1 && FragmentActivitySensorSetup.mSensorList.get(0).mPosition == 3);

        // Turned away and left without saving, the camera returns to the sensor when its pan page opens.
        openEditor(0);
        click(R.id.sensorEditCameraPanControl);
        awaitPage(FragmentPanControl.class);
        // Left and down move the pan to {0, -1}. Cancel leaves this unsaved, so the stored
        // position stays the one saved above.
        click(R.id.panCtrlPt_arrow_left);
        click(R.id.panCtrlPt_arrow_down);
        await(() -> Arrays.equals(new int[] {0, -1}, camera.getPan(DID)));
        click(R.id.panCtrlCancel);
        await(() -> rows().size() == 1);
        openEditor(0);
        click(R.id.sensorEditCameraPanControl);
        // Opening the pan page again turns the camera back to the saved {1, -2}.
        await(() -> Arrays.equals(new int[] {1, -2}, camera.getPan(DID)));
    }

    @Test
    public void pairingWithNoSensorAnsweringTimesOutAndCanBeRepeated() throws Exception {
        open("WAPP-ESR", true);
        camera.setSensorsInReach(DID, false);
        await(() -> page() instanceof FragmentSensorList);
        click(R.id.ivAddSensor);
        awaitPage(FragmentSensorSelecter.class);
        click(R.id.setup_select_gate_pir);
        // Picking a type while sensors are out of reach leaves the screen on the pairing page,
        // waiting for a sensor to answer.
        awaitPage(FragmentSensorPairing.class);
        settle();

        // After 32 seconds of main-looper time the page is still pairing. It shows the
        // not-complete text and the repair button, and the progress is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
        assertTrue(page() instanceof FragmentSensorPairing);
        assertEquals(getString(R.string.pairringNotComplete), ((TextView) screen.findViewById(R.id.pairingStatus)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivPairingRepair).getVisibility());
        assertFalse(screen.findViewById(R.id.tv_pairring_progress).isShown());

        camera.setSensorsInReach(DID, true);
        // With a sensor back in reach, repair moves on to the add page. It proposes PIR#0, because
        // no sensor exists yet.
        click(R.id.ivPairingRepair);
        awaitPage(FragmentSensorAdd.class);
        assertEquals("PIR#0", ((EditText) screen.findViewById(R.id.sensorSetupEditName)).getText().toString());
    }

    private String getString(int id) {
        return context.getString(id);
    }
}
