package pelveto.asynctaskmanager;

/**
 * OnTaskCompleteListener: Implement to listen to when a task completes
 */
public interface OnTaskCompleteListener {

  void onTaskComplete(Task task);

}
