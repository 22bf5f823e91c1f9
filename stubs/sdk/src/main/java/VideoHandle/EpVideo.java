// Stand-in for EpMedia's EpVideo (a video to be edited by FFmpeg in native code): it keeps the input
// path. The edits asked for (rotation, mirror, clip) are not applied, since there is no FFmpeg here.
package VideoHandle;

public class EpVideo {

    final String videoPath;

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public EpVideo rotation(int rotation, boolean isFlip) {
        return this;
    }

    /** Start and length in seconds; the output stays the whole input. */
    public EpVideo clip(float clipStart, float clipDuration) {
        return this;
    }
}
