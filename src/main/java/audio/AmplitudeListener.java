package audio;

/** The "rec" thread that StartRecordingTask starts and RecordService keeps in its callback field. */
public final class AmplitudeListener extends Thread {
    public AmplitudeListener(Runnable body) {
        super(body);
    }
}
