package ixdatix;

import com.soltator.views.R;

/**
 * The wine club's frequently asked questions, in the order the FAQ pager shows them (the second
 * one opens the taste profile): question and answer texts and the name used in tracking.
 */
public enum IxdaTixFaq {
    HOW_DOES_IT_WORK(R.string.wine_club_faq_how_does_it_work, R.string.wine_club_faq_how_does_it_work_answer, "How does it work"),
    WHAT_IS_MY_TASTE_PROFILE(R.string.wine_club_faq_what_is_my_taste_profile, R.string.wine_club_faq_what_is_my_taste_profile_answer, "What is my taste profile"),
    HOW_DO_I_PREVIEW_THE_REST_OF_MY_BOXES(R.string.wine_club_faq_how_do_i_preview_the_rest_of_my_boxes, R.string.wine_club_faq_how_do_i_preview_the_rest_of_my_boxes_answer, "How do I preview the rest of my boxes"),
    CAN_I_CHOSE_MY_WINES(R.string.wine_club_faq_can_i_chose_my_wines, R.string.wine_club_faq_can_i_chose_my_wines_answer, "Can I chose my wines"),
    WHAT_IF_I_DONT_LIKE_THE_WINES_I_RECEIVE(R.string.wine_club_faq_what_if_i_dont_like_the_wines_i_receive, R.string.wine_club_faq_what_if_i_dont_like_the_wines_i_receive_answer, "What if I don't like the wines I receive");

    public final int question;
    public final int answer;
    public final String title;

    IxdaTixFaq(int question, int answer, String title) {
        this.question = question;
        this.answer = answer;
        this.title = title;
    }
}
