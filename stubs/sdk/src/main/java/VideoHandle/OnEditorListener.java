// Stand-in for EpMedia's editor listener (the FFmpeg-based video editing library).
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
