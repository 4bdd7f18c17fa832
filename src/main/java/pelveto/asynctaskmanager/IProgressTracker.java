/*
 * Callback for a task reporting progress messages and its completion.
 */
package pelveto.asynctaskmanager;

public interface IProgressTracker {
  void onProgress(String message);

  void onComplete();
}
