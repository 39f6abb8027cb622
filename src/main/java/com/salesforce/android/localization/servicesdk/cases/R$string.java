/*
 * Holds integer constants for the string resources of the cases screens and a few shared
 * message-input labels, so code can refer to each text by a compile-time constant instead of a
 * literal. The class has only static final fields and no behaviour: callers read the values and
 * pass them on, and no state lives here.
 */
package com.salesforce.android.localization.servicesdk.cases;

public final class R$string {
  /**
   * The values from here down to cases_validation_error_length_invalid_text form one run that
   * rises by one in declaration order. The numbers have to stay in step with the resource table
   * they came from, so change them only together with it and never edit or reorder a single entry
   * by hand.
   */
  public static final int case_discard_case_confirmation_dialog_message_text = 2131952066;
  
  public static final int case_notification_channel_id = 2131952067;
  
  public static final int case_notification_channel_name = 2131952068;
  
  public static final int cases_cancel_button_text = 2131952069;
  
  public static final int cases_case_create_error_snackbar_text = 2131952070;
  
  public static final int cases_case_created_success_message_sub_text = 2131952071;
  
  public static final int cases_case_created_success_message_text = 2131952072;
  
  public static final int cases_case_feed_default_title_text = 2131952073;
  
  public static final int cases_case_list_item_removed_snackbar_message_text = 2131952074;
  
  public static final int cases_case_list_out_of_date_snackbar_text = 2131952075;
  
  public static final int cases_case_list_view_empty_message_text = 2131952076;
  
  public static final int cases_case_publisher_view_title = 2131952077;
  
  public static final int cases_close_button_text = 2131952078;
  
  public static final int cases_continue_button_text = 2131952079;
  
  public static final int cases_create_new_case_button_content_description = 2131952080;
  
  public static final int cases_creating_case_progress_dialog_message_text = 2131952081;
  
  public static final int cases_creating_case_progress_dialog_title_text = 2131952082;
  
  public static final int cases_discard_case_confirmation_dialog_title_text = 2131952083;
  
  public static final int cases_generic_error_subtitle_text = 2131952084;
  
  public static final int cases_generic_error_title_text = 2131952085;
  
  public static final int cases_horizontal_rule_today_text = 2131952086;
  
  public static final int cases_list_view_error_subtitle_text = 2131952087;
  
  public static final int cases_navigate_back_content_description = 2131952088;
  
  public static final int cases_network_error_subtitle_text = 2131952089;
  
  public static final int cases_network_error_title_text = 2131952090;
  
  public static final int cases_post_comment_error_snackbar_text = 2131952091;
  
  public static final int cases_send_item_title_text = 2131952092;
  
  public static final int cases_snackbar_refresh_action_text = 2131952093;
  
  public static final int cases_snackbar_retry_action_text = 2131952094;
  
  public static final int cases_snackbar_undo_action_text = 2131952095;
  
  public static final int cases_timestamp_just_now_text = 2131952096;
  
  public static final int cases_unread_indicator_content_description = 2131952097;
  
  public static final int cases_validation_error_field_required_text = 2131952098;
  
  public static final int cases_validation_error_invalid_field_text = 2131952099;
  
  public static final int cases_validation_error_length_invalid_text = 2131952100;
  
  /**
   * The salesforce_ entries sit in a separate consecutive run, apart from the cases_ run above. It
   * starts one after the salesforce_ constant in the knowledge-base string class.
   */
  public static final int salesforce_message_input_hint = 2131954535;
  
  public static final int salesforce_received_message_footer_separator = 2131954536;
  
  public static final int salesforce_select_photo_content_description = 2131954537;
  
  public static final int salesforce_send_message_content_description = 2131954538;
  
  public static final int salesforce_sent_photo_content_description = 2131954539;
  
  /**
   * The private constructor keeps the class from being instantiated, so only its static constants
   * are used.
   */
  private R$string() {}
}
