package di;

/**
 * Entry point to the login repository.
 */
public interface LoginEntryPoint {
    LoginRepository loginRepository();
}
