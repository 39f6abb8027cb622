package app.vintage.model;

/** Gives the title a host shows for it. */
public interface TitleProvider {
    String getTitle();
}
