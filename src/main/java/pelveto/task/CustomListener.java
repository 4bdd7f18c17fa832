/*
 * Declares one no-argument callback that implementers provide to be told a modification was made.
 */
package pelveto.task;

public interface CustomListener {
	public void ModificationMade();
}
