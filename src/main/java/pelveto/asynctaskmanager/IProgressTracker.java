package pelveto.asynctaskmanager;

public interface IProgressTracker {
  void onProgress(String jsonReturnString);

  void onComplete();
}
