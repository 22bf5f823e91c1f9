// Stand-in for EpMedia's EpEditor (runs FFmpeg in native code). A plain replacement: exec copies the
// input video to the output path as the edited result and ends in the listener's onSuccess (or
// onFailure when the copy fails). Like the real call it blocks, and the listener runs on the caller's
// thread.
package VideoHandle;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class EpEditor {

    public static class OutputOption {
        final String outPath;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    public static void exec(EpVideo epVideo, OutputOption outputOption, OnEditorListener onEditorListener) {
        try {
            File out = new File(outputOption.outPath);
            File dir = out.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            Files.copy(new File(epVideo.videoPath).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | RuntimeException e) {
            onEditorListener.onFailure();
            return;
        }
        onEditorListener.onProgress(1f);
        onEditorListener.onSuccess();
    }
}
