/*
 * Lists integer constants for the knowledge-base string resources as static final fields of a
 * class that cannot be instantiated. They cover actions, empty and error states, loading, home and
 * search text.
 */
package com.salesforce.android.localization.servicesdk.kb;

public final class R$string {
  /**
   * The knowledge_ values rise by one in declaration order. The single salesforce_ entry at the
   * end falls in a different numeric run, directly before the salesforce_ constants of the cases
   * string class.
   */
  public static final int knowledge_action_close = 2131953086;
  
  public static final int knowledge_action_minimize = 2131953087;
  
  public static final int knowledge_action_search = 2131953088;
  
  public static final int knowledge_article_is_empty = 2131953089;
  
  public static final int knowledge_article_is_empty_subtext = 2131953090;
  
  public static final int knowledge_category_category_header = 2131953091;
  
  public static final int knowledge_category_is_empty = 2131953092;
  
  public static final int knowledge_category_is_empty_subtext = 2131953093;
  
  public static final int knowledge_category_see_more = 2131953094;
  
  public static final int knowledge_error = 2131953095;
  
  public static final int knowledge_error_subtext = 2131953096;
  
  public static final int knowledge_home_expand = 2131953097;
  
  public static final int knowledge_home_expanded = 2131953098;
  
  public static final int knowledge_home_label = 2131953099;
  
  public static final int knowledge_home_showMore = 2131953100;
  
  public static final int knowledge_loading = 2131953101;
  
  public static final int knowledge_network_error = 2131953102;
  
  public static final int knowledge_network_error_subtext = 2131953103;
  
  public static final int knowledge_search_description = 2131953104;
  
  public static final int knowledge_search_empty_description = 2131953105;
  
  public static final int knowledge_search_empty_title = 2131953106;
  
  public static final int knowledge_search_hint = 2131953107;
  
  public static final int knowledge_search_title = 2131953108;
  
  public static final int salesforce_close_minimize_view_content_description = 2131954534;
  
  /**
   * Private, so no instance is ever created and the class serves only as a holder of constants.
   */
  private R$string() {}
}
