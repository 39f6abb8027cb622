package app.tasks;

/** What a finished task or sign-in hands back: its value (a session, a list, ...). */
public class TaskResult<T> {
    public final T value;

    public TaskResult(T value) {
        this.value = value;
    }
}
