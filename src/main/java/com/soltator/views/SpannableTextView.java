/*
 * Renders HTML-like markup in a TextView. Text passed through setText goes to Html.fromHtml with a
 * custom image getter and a tag handler that turns app-specific tags into font, colour, size,
 * image and click spans. The overridden setText(CharSequence, BufferType) is the single entry
 * point: it keeps the first text as a format template for setArgs, parses the markup and hands the
 * spanned result to the superclass. The tag handler keeps one shared start offset, set when a tag
 * opens and used when the next tag closes. The static findAndFixTags rewrites markup so that a
 * registered tag enclosing a <semibold> block is closed before the block and reopened after it, so
 * the two never nest. Click spans depend on listeners being registered before the text is set: the
 * single listener is read as tags close, and the listener list is consumed one entry per clickable
 * tag, in closing order.
 */
package com.soltator.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import android.support.v4.media.f_2;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.vintage.model.OnTextClickedListener;

import org.xml.sax.XMLReader;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
public class SpannableTextView extends AppCompatTextView {

    /**
     * The simple class name, returned by getLogTag and used when logging reflection failures in
     * processAttributes.
     */
    private static final String TAG = SpannableTextView.class.getSimpleName();

    /**
     * Registry read only by isTag, and through it by findNextTag. handleTag dispatches on its own
     * if-else chain, so a new tag needs both a branch there and an entry in the static block below
     * before the two treat it alike.
     */
    private static final List<String> tags = new ArrayList<>();

    private static final String WHITENEY_ITALICS_16 = "whitney-italics-16";
    private static final String WHITENEY_MEDIUM_16 = "whitney-medium-16";
    private static final String EDITION_TEXT = "edition-text";
    private static final String BIG_NAME = "big-name";
    private static final String BOOK = "book";
    private static final String SEMIBOLD_TEXT = "semibold";
    private static final String DEALS_SUBSCRIBE_ACCENT = "deals-subscribe-accent";
    private static final String MEDIUM = "medium";
    private static final String BOLD = "bold";
    public static final String MEDIUM_NONE_INTERACTIVE_TEXT_14 = "medium-none-interactive-14";
    public static final String MEDIUM_INTERACTIVE_TEXT_14 = "medium-interactive-14";
    public static final String BOOK_LIGHT_TEXT = "book-light";
    private static final String BOOK_ITALIC_LIGHT_TEXT = "book_italic_light_text";
    private static final String ITALIC_LIGHT_TEXT = "italic_light_text";
    /**
     * Holds the same string as BOOK_LIGHT_TEXT, so "book-light" markup reaches the BOOK_LIGHT
     * branch of the tag handler, and the registry holds that name twice.
     */
    private static final String BOOK_LIGHT = "book-light";
    public static final String BOOK_smoke = "book-dark";
    private static final String BOOK_INTERACTIVE_TEXT = "book-interactive";
    private static final String WHITENEY_MEDIUM_INTERACTIVE_TEXT = "medium-interactive";
    public static final String WHITENEY_MEDIUM_smoke = "medium-dark-text";
    public static final String WHITENEY_MEDIUM_LIGHT_TEXT = "medium-light-text";
    private static final String WHITENEY_MEDIUM_LIGHT_TEXT_12 = "whitney-medium-light-text-12";
    private static final String WHITENEY_MEDIUM_LIGHT_TEXT_10 = "whitney-medium-light-text-10";
    private static final String WHITENEY_MEDIUM_ITALIC_LIGHT_LIGHT_GREY_10 = "whitney-medium-italic-light-light-grey-10";
    private static final String WHITENEY_BOOK_DARK_8_TEXT = "book-dark-text-8";
    private static final String MEDIUM_smoke_14 = "medium-dark-14";
    private static final String MEDIUM_smoke_15 = "medium-dark-15";
    private static final String SIMPLE_smoke = "simple-dark";
    private static final String IMG_FLAG = "img_flag";
    private static final String BOLD_smoke = "bold-dark";
    private static final String SEMIBOLD_smoke_light = "semibold-grey";
    private static final String SEMIBOLD_smoke_13 = "semibold-dark-text-13";
    private static final String ITALIC = "italic";
    private static final String ITALIC_10 = "italic-10";
    private static final String ITALIC_12 = "italic-12";
    private static final String BOOK_LIGHT_TEXT_13 = "book-light-13";
    private static final String BOOK_smoke_light = "book-grey";
    private static final String BOOK_smoke_light_13 = "book-grey-13";
    private static final String BOOK_smoke_13 = "book-dark-text-13";
    private static final String IMG_EDIT = "img_edit";
    private static final String IMG_ON_BOARDING_CAMERA = "img_on_boarding_camera";
    private static final String RATING = "rating";
    private static final String RATE = "rate";
    private static final String NOTE_TITLE = "note_title";
    private static final String DISCOUNT_TEXT_VALUE_21 = "discount-text-value-21";
    private static final String DISCOUNT_TEXT_VALUE_15 = "discount-text-value-15";
    private static final String DISCOUNT_TEXT_SAVE_15 = "discount-text-save-15";
    private static final String DISCOUNT_TEXT_SAVE_11 = "discount-text-save-11";
    private static final String BARREL_LIGHT = "barrel-light";
    private static final String ITALIC_INTERACTIVE = "italic-interactive";
    private static final String GOLDEN_BOLD = "golden-bold";
    private static final String BOOK_LIGHT_TEXT_10 = "book-light-text-10";
    private static final String DISCOUNT_BLUE_BOLD = "discount-blue-bold";
    private static final String FREE_GREEN_TEXT ="free-green-text";

    private static final String CLICKABLE_MEDIUM_INTERACTIVE_TEXT_15= "clickable-medium-interactive-text-15";
    private static final String CLICKABLE_UNDERLINED_MEDIUM_INTERACTIVE_TEXT_15_SMOKE = "clickable-underlined-medium-interactive-text-15-smoke";
    private static final String MULTI_CLICKABLE_INTERACTIVE_TEXT = "multi-clickable-interactive-text";

    /**
     * The single listener read by the big-name and clickable-medium-interactive-text-15 branches
     * while markup is parsed. It must be set before setText, or those branches add no click span.
     */
    private OnTextClickedListener textClickedListener;
    /**
     * Consumed first in, first out: each closing multi-clickable or underlined clickable tag takes
     * the head of this list and removes it. The n-th such tag in closing order therefore gets the
     * n-th listener added.
     */
    private List<OnTextClickedListener> textClickedListeners = new ArrayList<>();

    /**
     * The first text ever passed to setText, kept raw and unparsed as the template for setArgs.
     * Later setText calls leave it unchanged.
     */
    public String orgText = null;

    /**
     * Resolves an <img> source as the name of a drawable resource in this app's package. A name
     * with no such resource gives id 0, and the getter returns null.
     */
    public Html.ImageGetter imgGetter = new Html.ImageGetter() {
        public Drawable getDrawable(String source) {
            int id;


            id = getResources().getIdentifier(source, "drawable",
                    getContext().getPackageName());


            if (id == 0) {
                return null;
            } else {
                Bitmap scaledBitmap = BitmapFactory.decodeResource(getContext().getResources(), id);

                BitmapDrawable d = new BitmapDrawable(getContext().getResources(), scaledBitmap);

                // The bounds are 5 px taller than the bitmap, and CENTER_VERTICAL places the
                // bitmap in the middle of them. For example, a 40 × 40 bitmap gets 40 × 45 bounds
                // with about 2 px of space above and below it.
                d.setBounds(new Rect(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight() + 5));
                d.setGravity(Gravity.CENTER_VERTICAL);

                return d;

            }
        }
    };

    /**
     * Html.fromHtml calls handleTag for each tag it does not handle itself: once when the tag
     * opens and once when it closes. Each time, output holds all the text produced so far.
     */
    public Html.TagHandler tagHandler = new Html.TagHandler() {
        // One start/end pair serves the whole handler. An opening tag records output.length() in
        // start, and the next closing tag spans start..end. Custom tags must therefore not nest:
        // an inner tag's opening would replace the outer tag's start.
        private int start, end;
        // Refilled by processAttributes on each handleTag call and read by the clickable branches
        // for user_id.
        public final HashMap<String, String> attributes = new HashMap<>();
        {
            this.start = 0;
            this.end = 0;
        }

        // The map holds the attributes of the latest opening custom tag. A name missing from that
        // tag returns null.
        private String getAttribute(String paramString)
        {
            return (String)this.attributes.get(paramString);
        }
        // Reads the attributes of the element the parser is building, through reflection on
        // private fields of the reader's classes, because handleTag receives no Attributes object.
        private void processAttributes(XMLReader paramXMLReader)
        {
            try
            {
                // If the reader's class lacks any of these fields, getDeclaredField throws, and
                // the catch below logs the error and leaves the map as it was.
                Field localField1 = paramXMLReader.getClass().getDeclaredField("theNewElement");
                localField1.setAccessible(true);
                Object localObject1 = localField1.get(paramXMLReader);
                // With no pending element the method returns before clearing, so the map keeps
                // whatever an earlier call stored.
                if (localObject1==null) {return;}
               
                Field localField2 = localObject1.getClass().getDeclaredField("theAtts");
                localField2.setAccessible(true);
                Object localObject2 = localField2.get(localObject1);
                Field localField3 = localObject2.getClass().getDeclaredField("data");
                localField3.setAccessible(true);
                // data is a flat array holding five strings per attribute, and length is the
                // attribute count.
                String[] arrayOfString = (String[])localField3.get(localObject2);
                Field localField4 = localObject2.getClass().getDeclaredField("length");
                localField4.setAccessible(true);
                int i = ((Integer)localField4.get(localObject2)).intValue();
                // Cleared only once every field has been read, so a failure before this point
                // keeps the previous contents.
                this.attributes.clear();
                for (int j = 0; ; ++j)
                {
                    if (j >= i)
                        return;
                    // Slot 1 of each five-string group is taken as the attribute name and slot 4
                    // as its value. For example, with two attributes, j = 1 reads indices 6 and 9.
                    // A name repeated within one element keeps its later value.
                    this.attributes.put(arrayOfString[(j * 5 + 1)], arrayOfString[(j * 5 + 4)]);
                }
            }
            catch (Exception localException)
            {
                // Reflection errors are logged and swallowed, and parsing continues with whatever
                // the map holds.
                Log.e(getLogTag(), "Exception: ", localException);
            }
        }
        // Dispatches on the tag name through an if-else chain; an unknown name adds no span. Most
        // branches record start on opening and, on closing, apply their spans to start..end with
        // exclusive-exclusive flags, so text later inserted at either edge is not styled.
        public void handleTag(boolean opening, String tag, Editable output,
                              XMLReader xmlReader) {

            // Runs for opening and closing calls alike, before the tag name is checked, so the map
            // is refreshed even for tags no branch handles.
            processAttributes(xmlReader);

            float scale;
            if ((BIG_NAME).equals(tag)) {
                if (opening) {
                    // Marks where the tag's content will begin; everything already in output lies
                    // before it.
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_medium)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ruby_bold)),start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Converts 12 sp to pixels using the display's scaled density, which includes
                    // the font scale. At density 3 and font scale 1 this gives 36.0, cast to 36
                    // because AbsoluteSizeSpan(int) takes pixels.
                    scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
                    output.setSpan(new AbsoluteSizeSpan((int) scale), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The listener is read during parsing, so text set before
                    // setOnTextClickedListener gets no click span from this branch.
                    if(getOnTextClickedListener(SpannableTextView.this) != null){
                        CustomClickableSpan clickableSpan = new CustomClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                // Inside this anonymous CustomClickableSpan, getTag() is the
                                // span's own tag (the user_id value), not the view's. The clicked
                                // widget therefore carries that value when the listener runs.
                                widget.setTag(getTag());
                                // The listener is fetched again at click time, so a later
                                // setOnTextClickedListener call changes which listener receives
                                // the click.
                                getOnTextClickedListener(SpannableTextView.this).onClick(widget);
                            }
                        };
                        // The attribute may be null (see getAttribute).
                        clickableSpan.setTag(getAttribute("user_id"));
                        output.setSpan(clickableSpan, start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                    }

                }
            }

            else if ((EDITION_TEXT).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_regular)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.smoke_backdrop)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            else if ((ITALIC_10).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_regular)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.smoke)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // 10 sp; at density 2 and font scale 1.3 this is 26 px.
                    scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
                    output.setSpan(new AbsoluteSizeSpan((int) scale), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            else if ((ITALIC_12).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_regular)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.smoke_light)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
                    output.setSpan(new AbsoluteSizeSpan((int) scale), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if ((SIMPLE_smoke).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_regular)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.smoke)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if ((BOOK_LIGHT_TEXT_13).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_regular)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.smoke_backdrop)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
                    output.setSpan(new AbsoluteSizeSpan((int) scale), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if ((BOLD_smoke).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_medium)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.smoke)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if ((SEMIBOLD_smoke_light).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_medium)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.smoke_light)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if ((SEMIBOLD_TEXT).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    // Sets only the font, so colour and size come from the view or from other
                    // spans over the same text.
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_medium)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if ((ITALIC_INTERACTIVE).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_regular)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.ruby_bold)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if ((BARREL_LIGHT).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_regular)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.barrel_light)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if ((BOOK_smoke_light).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_regular)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.smoke_light)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }


            } else if ((MEDIUM).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_medium)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if ((BOOK).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_regular)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            else if ((WHITENEY_MEDIUM_16).equals(tag)) {
                    if (opening) {
                        start = output.length();
                    } else {
                        end = output.length();
                        output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_medium)),
                                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.smoke)),
                                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
                        output.setSpan(new AbsoluteSizeSpan((int) scale), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

            else if ((WHITENEY_ITALICS_16).equals(tag)) {
                    if (opening) {
                        start = output.length();
                    } else {
                        end = output.length();
                        output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_regular)),
                                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.smoke_backdrop)),
                                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
                        output.setSpan(new AbsoluteSizeSpan((int) scale), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

            else if ((WHITENEY_MEDIUM_LIGHT_TEXT).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_medium)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.smoke_backdrop)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }  else if ((WHITENEY_MEDIUM_smoke).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_medium)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.smoke)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            else if ((WHITENEY_BOOK_DARK_8_TEXT).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_regular)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.smoke)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
                    output.setSpan(new AbsoluteSizeSpan((int) scale), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            else if ((WHITENEY_MEDIUM_LIGHT_TEXT_10).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_medium)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.smoke_backdrop)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
                    output.setSpan(new AbsoluteSizeSpan((int) scale), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }


            else if ((WHITENEY_MEDIUM_LIGHT_TEXT_12).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_medium)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.smoke_backdrop)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
                    output.setSpan(new AbsoluteSizeSpan((int) scale), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            else if ((WHITENEY_MEDIUM_ITALIC_LIGHT_LIGHT_GREY_10).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_regular)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.smoke_bright)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
                    output.setSpan(new AbsoluteSizeSpan((int) scale), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            else if ((BOOK_LIGHT_TEXT_10).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_regular)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.smoke_backdrop)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
                    output.setSpan(new AbsoluteSizeSpan((int) scale), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            } else if ((BOOK_smoke_13).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_regular)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.smoke)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
                    output.setSpan(new AbsoluteSizeSpan((int) scale), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if ((BOOK_LIGHT).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_regular)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.smoke_backdrop)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if ((BOOK_smoke).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_regular)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.smoke)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if ((BOOK_INTERACTIVE_TEXT).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_regular)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.ruby)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if ((WHITENEY_MEDIUM_INTERACTIVE_TEXT).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_medium)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.ruby_bold)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if ((BOLD).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_medium)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if ((ITALIC_LIGHT_TEXT).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_regular)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.smoke_backdrop)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if ((BOOK_ITALIC_LIGHT_TEXT).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_regular)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.smoke_backdrop)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if ((ITALIC).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_regular)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if ((BOOK_smoke_light_13).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_regular)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.smoke_light)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
                    output.setSpan(new AbsoluteSizeSpan((int) scale), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if ((MEDIUM_NONE_INTERACTIVE_TEXT_14).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_medium)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.glass)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
                    output.setSpan(new AbsoluteSizeSpan((int) scale), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if ((MEDIUM_INTERACTIVE_TEXT_14).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_medium)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.ruby_bold)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
                    output.setSpan(new AbsoluteSizeSpan((int) scale), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if ((MEDIUM_smoke_14).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_medium)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.smoke)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
                    output.setSpan(new AbsoluteSizeSpan((int) scale), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if ((MEDIUM_smoke_15).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_medium)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.smoke)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
                    output.setSpan(new AbsoluteSizeSpan((int) scale), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if ((IMG_EDIT).equals(tag)) {
                if (opening) {
                    start = output.length();
                    getLogTag();
                } else {
                    end = output.length();
                    getLogTag();
                    // ImageSpan sizes itself from the drawable's bounds, so they are set to the
                    // drawable's intrinsic size first. The image is then drawn in place of the
                    // characters between the tags.
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_edit);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    // ALIGN_BOTTOM aligns the image's bottom with the bottom of the line rather
                    // than with the baseline.
                    output.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }else if ((RATE).equals(tag)) {
                if (opening) {
                    start = output.length();
                    getLogTag();
                } else {
                    end = output.length();
                    getLogTag();

                    BitmapDrawable rateBarDw = ViewUtils.getBitmapDrawableFromVectorDrawable(getContext(), R.drawable.ic_star_mini_12dp);

                    // The image replaces the tag's own characters. The next line appends a copy of
                    // those characters after them, and the spans that follow style that copy as
                    // visible text. For example, with output "Top 4.5", start is 4 and end is 7:
                    // the image covers 4..7 and the copy occupies 7..10.
                    output.setSpan(new ImageSpan(rateBarDw.getBitmap(), DynamicDrawableSpan.ALIGN_BASELINE), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    output.append(output.subSequence(start, end).toString());
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_medium)),
                            end, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.barrel)),
                            end, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // AbsoluteSizeSpan(32) means 32 pixels, not sp, so this size follows neither
                    // display density nor font scale.
                    output.setSpan(new AbsoluteSizeSpan(32), end, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                }

            } else if ((IMG_ON_BOARDING_CAMERA).equals(tag)) {
                if (opening) {
                    start = output.length();
                    getLogTag();
                } else {
                    end = output.length();
                    getLogTag();
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.on_boarding_camera);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    output.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                }
            } else if ((IMG_FLAG).equals(tag)) {
                if (opening) {
                    start = output.length();
                    getLogTag();
                } else {
                    end = output.length();
                    getLogTag();

                    // The characters between the tags are passed to getCountryFlagDrawable, and
                    // the returned drawable is then drawn over them on the baseline.
                    String text = output.subSequence(start, end).toString();
                    Drawable drawable = ViewUtils.getCountryFlagDrawable(getContext(), text);

                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    output.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                }

            }else if (RATING.equals(tag)) {
                if (opening) {
                    start = output.length();
                    getLogTag();
                } else {
                    end = output.length();
                    getLogTag();
                    String text = output.subSequence(start, end).toString();
                    // The tag's content must parse as a float. Otherwise Float.parseFloat throws
                    // NumberFormatException, which is not caught here or in setText, so
                    // super.setText is never reached for that text.
                    float rating = Float.parseFloat(text);

                    Bitmap starsBitmapDrawable = ViewUtils.getStarRating(getContext(), rating);

                    // The bitmap from getStarRating replaces the numeric text, so
                    // <rating>3.5</rating> shows only the image.
                    output.setSpan(new ImageSpan(starsBitmapDrawable, DynamicDrawableSpan.ALIGN_BASELINE), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                }

            } else if ((NOTE_TITLE).equals(tag)) {
                if (opening) {
                    start = output.length();
                    getLogTag();
                } else {
                    end = output.length();
                    getLogTag();

                    // Renders the whole text produced so far, not just start..end, into one bitmap
                    // inside a bubble; the span below likewise covers every character of output.
                    Paint paint = new Paint();
                    paint.setColor(ContextCompat.getColor(getContext(), R.color.text_secondary));
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setTextSize(getResources().getDimension(R.dimen.text_bubble_text_size));
                    paint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.graphik_regular));

                    // The two spaces on each side are measured but never drawn, which adds
                    // horizontal padding: the bitmap is as wide as the padded text, while the
                    // drawn text stays centred.
                    String text = "  " + output + "  ";

                    float width = paint.measureText(text);
                    int widthInt = (int) width;
                    int height = getResources().getDimensionPixelSize(R.dimen.text_bubble_height);
                    Drawable bubbleDrawable = ContextCompat.getDrawable(getContext(), R.drawable.surface_color_bubble);
                    bubbleDrawable.setBounds(0, 0, widthInt, height);

                    Bitmap bitmap = Bitmap.createBitmap(widthInt, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    bubbleDrawable.draw(canvas);
                    // With Align.CENTER, the x coordinate is the text's horizontal centre. The
                    // baseline sits 15 px below the bitmap's vertical middle.
                    canvas.drawText(output.toString(), widthInt / 2, height/2 +15 , paint);

                    BitmapDrawable textDrawable = new BitmapDrawable(bitmap);

                    // The bubble is painted once into the bitmap and again as the bottom layer,
                    // both within the same bounds.
                    Drawable drawable = new LayerDrawable(new Drawable[]{bubbleDrawable, textDrawable});
                    drawable.setBounds(0, 0, widthInt, height);
                    // CenteredImageSpan centres the bubble on the line's text. Because the range
                    // starts at 0, any text before the tag is covered by the image too.
                    output.setSpan(new CenteredImageSpan(drawable), 0, output.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


                }

            } else if (DISCOUNT_BLUE_BOLD.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(
                            new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_medium)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.grapevine)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            } else if (DISCOUNT_TEXT_SAVE_11.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    // 11 sp at density 2.75 and font scale 1 is 30.25, which the cast truncates to
                    // 30 px.
                    scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
                    output.setSpan(new AbsoluteSizeSpan((int) scale), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.barrel_light_247)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            } else if (DISCOUNT_TEXT_SAVE_15.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
                    output.setSpan(new AbsoluteSizeSpan((int) scale), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.barrel_light_247)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            } else if (DISCOUNT_TEXT_VALUE_15.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
                    output.setSpan(new AbsoluteSizeSpan((int) scale), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.glass_bright_247)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            } else if (DISCOUNT_TEXT_VALUE_21.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    // The largest sp size in this handler; at density 3 and font scale 1 it
                    // becomes 63 px.
                    scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 21, getResources().getDisplayMetrics());
                    output.setSpan(new AbsoluteSizeSpan((int) scale), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.glass_bright_247)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            } else if (SEMIBOLD_smoke_13.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_medium)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.smoke)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
                    output.setSpan(new AbsoluteSizeSpan((int) scale), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            else if ((CLICKABLE_MEDIUM_INTERACTIVE_TEXT_15).equals(tag)) {
                if (opening) {
                    start = output.length();

                } else {
                    end = output.length();

                    output.setSpan(
                            new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_medium)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(
                            new ForegroundColorSpan(getResources().getColor(R.color.ruby_bold)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());

                    output.setSpan(new AbsoluteSizeSpan((int) scale), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Same rule as the big-name branch: without a listener at parse time, the text
                    // is styled but not clickable.
                    if(getOnTextClickedListener(SpannableTextView.this) != null){
                        CustomClickableSpan clickableSpan = new CustomClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                widget.setTag(getTag());
                                getOnTextClickedListener(SpannableTextView.this).onClick(widget);
                            }
                        };
                        clickableSpan.setTag(getAttribute("user_id"));
                        output.setSpan(clickableSpan, start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                    }

                }
            }
            else if ((CLICKABLE_UNDERLINED_MEDIUM_INTERACTIVE_TEXT_15_SMOKE).equals(tag)) {
                if (opening) {
                    start = output.length();

                } else {

                    end = output.length();

                    output.setSpan(
                            new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_medium)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    output.setSpan(
                            new ForegroundColorSpan(getResources().getColor(R.color.smoke)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());

                    output.setSpan(new AbsoluteSizeSpan((int) scale), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                    if(!getTextClickedListeners(SpannableTextView.this).isEmpty()){
                        // Takes the head of the shared listener queue. The cast is needed because
                        // getTextClickedListeners returns a raw List.
                        OnTextClickedListener listener = (OnTextClickedListener) getTextClickedListeners(SpannableTextView.this).get(0);
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override

                            public void onClick(@NonNull View widget) {
                                // This anonymous class extends plain ClickableSpan, which has no
                                // getTag(), so the call resolves to the enclosing view's getTag().
                                // LinkMovementMethod passes that same view as widget, so its tag
                                // is set to the value it already holds.
                                widget.setTag(getTag());
                                listener.onClick(widget);
                            }
                        };

                        output.setSpan(clickableSpan, start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Removing the listener after it is attached means the next clickable tag
                        // to close gets the following listener. The queue shrinks by one per such
                        // tag, and setText does not refill it.
                        getTextClickedListeners(SpannableTextView.this).remove(listener);
                        output.setSpan(clickableSpan, start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }


                }
            }

            else if ((DEALS_SUBSCRIBE_ACCENT).equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(
                            new ForegroundColorSpan(getResources().getColor(R.color.barrel_light)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            else if ((MULTI_CLICKABLE_INTERACTIVE_TEXT).equals(tag)) {
                if (opening) {
                    start = output.length();

                } else {
                    end = output.length();

                    output.setSpan(
                            new ForegroundColorSpan(getResources().getColor(R.color.ruby_bold)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                    if(!getTextClickedListeners(SpannableTextView.this).isEmpty()) {
                        OnTextClickedListener listener = (OnTextClickedListener) getTextClickedListeners(SpannableTextView.this).get(0);
                        CustomClickableSpan clickableSpan = new CustomClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                widget.setTag(getTag());
                                listener.onClick(widget);
                            }
                        };
                        // Removed before the span is attached, with the same effect: the next
                        // multi-clickable or underlined clickable tag gets the following listener.
                        getTextClickedListeners(SpannableTextView.this).remove(listener);

                        // Carries the user_id attribute, which the span's onClick copies onto the
                        // widget before calling the listener.
                        clickableSpan.setTag(getAttribute("user_id"));
                        output.setSpan(clickableSpan, start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                }
            }

            else if (GOLDEN_BOLD.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.golden_bold)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            else if (FREE_GREEN_TEXT.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.cash_bold_247)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }


        }

    };


    /**
     * attrs must be non-null. Field initializers run only after super(...) returns: imgGetter,
     * tagHandler, textClickedListeners and orgText's explicit null. Any text applied while the
     * superclass constructor runs is therefore parsed without them, and orgText is reset
     * afterwards. Reading android:text again here routes it through setText with the handlers in
     * place and records it as orgText.
     */
    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);


        // A reference such as @string/x yields its resource id. A literal string yields 0 and is
        // read as plain text in the first branch.
        int resource = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android",
                "text", 0);
        if (resource == 0) {
            String attrText = attrs.getAttributeValue("http://schemas.android.com/apk/res/android",
                    "text");
            if (attrText != null) {
                // An absent attribute leaves both the text and orgText as they are.
                this.setText(attrText);
            }
        } else {
            setText(context.getString(resource));
        }
    }

    /**
     * Scans each <semibold>…</semibold> pair in turn. When findNextTag names a registered tag that
     * encloses the pair, it closes that tag just before "<semibold>" and reopens it just after
     * "</semibold>". Returns the string unchanged when no pair needs splitting.
     */
    public static String findAndFixTags(String s) {
        // -2 marks the first pass, which searches from index 0; -1 ends the loop. offset is the
        // length of "<semibold>".
        int startIndex = -2, endIndex;
        int offset = 10;

        while (startIndex != -1) {
            // Later passes search from startIndex + offset, and startIndex was set to endIndex +
            // offset at the end of the previous pass. The search therefore resumes 20 characters
            // after where that pass's "</semibold>" began.
            startIndex = s.indexOf("<semibold>", startIndex == -2 ? 0 : startIndex + offset);
            if (startIndex != -1) {
                endIndex = s.indexOf("</semibold>", startIndex);
                if (endIndex != -1) {
                    // Gets the name of a registered tag that opened before this block and whose
                    // closing tag is the first registered closing tag after it, or null.
                    String tag = findNextTag(s, startIndex, endIndex);
                    if (tag != null) {
                        StringBuilder sBuilder = new StringBuilder(s);
                        // The insertion after the block happens first, so startIndex still points
                        // at "<semibold>" for the second insertion. For example, with
                        // "<book>a<semibold>b</semibold>c</book>" and tag book: startIndex is 7
                        // and endIndex 18, "<book>" goes in at 29 and "</book>" at 7, giving
                        // "<book>a</book><semibold>b</semibold><book>c</book>".
                        sBuilder = sBuilder.insert(endIndex + 11, "<" + tag + ">");
                        sBuilder = sBuilder.insert(startIndex, "</" + tag + ">");
                        s = sBuilder.toString();
                    }
                }
                // An unmatched "<semibold>" stops all further processing of the string.
                startIndex = endIndex == -1 ? -1 : endIndex + offset;
            }
        }
        return s;
    }


    /**
     * Looks past a semibold block for the first closing tag of a registered name other than
     * semibold. It returns that name only if an opening of the same tag before start pairs with
     * that closing tag, meaning the tag wraps the block.
     */
    private static String findNextTag(String s, int start, int end) {
        int probeIndexStart = -2;
        // Scanning begins just past "</semibold>", which is 11 characters long.
        int probeIndexEnd = end + 11;
        int tempStartIndex;
        while (probeIndexStart != -1) {
            probeIndexStart = s.indexOf("</", probeIndexEnd);
            if(probeIndexStart!= -1) {
                int closeIndex = s.indexOf(">", probeIndexStart);
                // A "</" with no later ">" ends the search with no tag.
                if(closeIndex == -1){
                    return null;
                }
                String tag = s.substring(probeIndexStart + 2, closeIndex);
                // Closing tags of semibold itself or of unregistered names are skipped. Only the
                // first registered closing tag found is examined; after it, the method returns a
                // result either way.
                if (!"semibold".equals(tag) && isTag(tag)) {
                    tempStartIndex = -2;
                    while(tempStartIndex != -1){
                        String matchTag = f_2.k("<", tag, ">");
                        // Searches for matchTag from index 0 on the first pass, and afterwards
                        // from just past the previous hit.
                        tempStartIndex = s.indexOf(matchTag, tempStartIndex == -2 ? 0 : tempStartIndex);
                        // Occurrences are visited in order, so reaching one that lies after start
                        // ends the search with null: the tag must open before the block to enclose
                        // it.
                        if(tempStartIndex > start){
                            return null;
                        }
                        if(tempStartIndex != -1 && tempStartIndex < start){
                            int endMatch = s.indexOf("</" + tag + ">", tempStartIndex);
                            // Matches only when the first closing tag after this opening is the
                            // very closing tag found past the block, so the opening and closing
                            // pair up around it.
                            if(endMatch == probeIndexStart){
                                return tag;
                            }
                        } else if(tempStartIndex == -1) {
                            // With no occurrences left, continue re-tests the loop condition,
                            // which fails, and null is returned below.
                            continue;
                        }
                        // Steps past the current hit so the next indexOf finds the following
                        // occurrence.
                        tempStartIndex += 2;
                    }
                    return null;
                } else {
                    // Resumes scanning two characters past this ">". If that lies beyond the end
                    // of the string, no tag is found.
                    closeIndex = closeIndex + 2;
                    if(closeIndex > s.length()) {
                        return null;
                    }
                    probeIndexEnd = closeIndex;
                }
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive linear lookup in the registry; the duplicate "book-light" entry does
     * not change the result.
     */
    public static boolean isTag(String s){
        return tags.contains(s);
    }

    static {
        // Filled once when the class loads; every name added here is also matched by a branch in
        // handleTag.
        tags.add(BIG_NAME);
        tags.add(EDITION_TEXT);
        tags.add(SIMPLE_smoke);
        tags.add(BOLD_smoke);
        tags.add(SEMIBOLD_TEXT);
        tags.add(SEMIBOLD_smoke_light);
        tags.add(BOOK_smoke_light);
        tags.add(BOOK_LIGHT_TEXT_13);
        tags.add(BOOK_LIGHT_TEXT);
        tags.add(ITALIC_10);
        tags.add(ITALIC_12);
        tags.add(BOOK);
        tags.add(BOOK_ITALIC_LIGHT_TEXT);
        tags.add(MEDIUM);
        tags.add(ITALIC_LIGHT_TEXT);
        tags.add(WHITENEY_MEDIUM_smoke);
        tags.add(WHITENEY_MEDIUM_LIGHT_TEXT);
        tags.add(WHITENEY_BOOK_DARK_8_TEXT);
        tags.add(BOOK_smoke);
        tags.add(BOOK_LIGHT);
        tags.add(BOOK_INTERACTIVE_TEXT);
        tags.add(WHITENEY_MEDIUM_INTERACTIVE_TEXT);
        tags.add(MEDIUM_NONE_INTERACTIVE_TEXT_14);
        tags.add(MEDIUM_INTERACTIVE_TEXT_14);
        tags.add(MEDIUM_smoke_14);
        tags.add(MEDIUM_smoke_15);
        tags.add(BOLD);
        tags.add(ITALIC);
        tags.add(ITALIC_INTERACTIVE);
        tags.add(BARREL_LIGHT);
        tags.add(IMG_EDIT);
        tags.add(IMG_ON_BOARDING_CAMERA);
        tags.add(IMG_FLAG);
        tags.add(RATING);
        tags.add(RATE);
        tags.add(NOTE_TITLE);
        tags.add(DISCOUNT_BLUE_BOLD);
        tags.add(DISCOUNT_TEXT_SAVE_11);
        tags.add(DISCOUNT_TEXT_SAVE_15);
        tags.add(DISCOUNT_TEXT_VALUE_15);
        tags.add(DISCOUNT_TEXT_VALUE_21);
        tags.add(WHITENEY_MEDIUM_16);
        tags.add(WHITENEY_ITALICS_16);

        tags.add(BOOK_smoke_light_13);
        tags.add(WHITENEY_MEDIUM_LIGHT_TEXT_10);
        tags.add(WHITENEY_MEDIUM_LIGHT_TEXT_12);
        tags.add(WHITENEY_MEDIUM_ITALIC_LIGHT_LIGHT_GREY_10);
        tags.add(SEMIBOLD_smoke_13);
        tags.add(BOOK_smoke_13);

        tags.add(CLICKABLE_MEDIUM_INTERACTIVE_TEXT_15);
        tags.add(CLICKABLE_UNDERLINED_MEDIUM_INTERACTIVE_TEXT_15_SMOKE);
        tags.add(DEALS_SUBSCRIBE_ACCENT);
        tags.add(MULTI_CLICKABLE_INTERACTIVE_TEXT);
        tags.add(GOLDEN_BOLD);
        tags.add(FREE_GREEN_TEXT);
    }

    /**
     * Appends to the queue consumed by the multi-clickable and underlined clickable tags. Call it
     * once per such tag, in the order those tags close, before setting the text.
     * LinkMovementMethod delivers touches to ClickableSpans, and since setMovementMethod also
     * makes the view focusable, focus is switched off again afterwards.
     */
    public void addMultiOnTextClickedListener(OnTextClickedListener listener){
        textClickedListeners.add(listener);
        setMovementMethod(LinkMovementMethod.getInstance());
        setFocusable(false);
    }

    /**
     * Needed before re-registering for new text: listeners a previous parse did not consume would
     * otherwise be handed to the next tags first.
     */
    public void resetMultiOnTextClickedListener(){ textClickedListeners.clear(); }

    /**
     * Formats orgText (the first text set on the view) with args and parses the result; the
     * template itself is never replaced. If no text was set before, the preceding setText("")
     * records "" as orgText and the result is empty.
     */
    public void setArgs(final Object... args) {
        setText("");
        // With a single String argument, Java selects setText(CharSequence) over the varargs
        // setText(String, Object...), because varargs overloads are considered last.
        setText(String.format(orgText, args));
    }


    /**
     * Must be called before the text is set, because branches read this listener during parsing to
     * decide whether to add a click span. The movement method and focus are set as in
     * addMultiOnTextClickedListener.
     */
    public void setOnTextClickedListener(OnTextClickedListener listener) {
        textClickedListener = listener;
        setMovementMethod(LinkMovementMethod.getInstance());
        setFocusable(false);
    }

    /**
     * As a MetricAffectingSpan it changes the paint both when text is measured and when it is
     * drawn, so layout widths match the swapped font. A null textSize leaves the paint's size
     * alone, which lets an AbsoluteSizeSpan on the same range still apply; the tag handler always
     * uses the one-argument constructor.
     */
    public static class CustomTypefaceSpan extends MetricAffectingSpan {
        public final Typeface typeface;
        public final Float textSize;

        public CustomTypefaceSpan(Typeface paramTypeface) {
            this(paramTypeface, null);
        }

        public CustomTypefaceSpan(Typeface paramTypeface, Float paramFloat) {
            typeface = paramTypeface;
            textSize = paramFloat;
        }

        public void updateDrawState(TextPaint paramTextPaint) {
            paramTextPaint.setAntiAlias(true);
            paramTextPaint.setTypeface(typeface);
            if (textSize != null)
                paramTextPaint.setTextSize(textSize);
        }

        /**
         * Mirrors updateDrawState; if the two differed, lines would be measured with one font and
         * drawn with another.
         */
        public void updateMeasureState(TextPaint paramTextPaint) {
            paramTextPaint.setAntiAlias(true);
            paramTextPaint.setTypeface(typeface);
            if (textSize != null)
                paramTextPaint.setTextSize(textSize);
        }
    }

    /**
     * setText(CharSequence) and this two-argument form both arrive here. The requested buffer type
     * is ignored and NORMAL is passed on. text must be non-null, since toString is called on it.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only the first call records orgText. The markup is stored unparsed, so setArgs can
        // format and parse it again.
        if (orgText == null) {
            orgText = text.toString();
        }
        // Tags Html recognises become its own spans; all others go to tagHandler, and <img>
        // sources go to imgGetter.
        final Spanned spanned = Html.fromHtml(text.toString(), imgGetter, tagHandler);

        SpannableStringBuilder deft = new SpannableStringBuilder("");
        super.setText(spanned, BufferType.NORMAL);
    }

    /**
     * Formats before parsing. If this is the first call, orgText records the formatted string
     * rather than the template with its placeholders.
     */
    public void setText(String text, Object... args) {
        CharSequence newText = String.format(text, args);
        setText(newText);
    }

    /**
     * Image span drawn centred on the line's text instead of on its baseline.
     */
    public static class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Drawable drawable) {
            super(drawable);
        }

        /**
         * y is the baseline and ascent is negative, so y + (descent + ascent) / 2 is the vertical
         * middle of the font's glyphs, and subtracting half the drawable's height centres the
         * drawable there. For example, y = 100, ascent = -40, descent = 10 and a 30 px drawable
         * give a middle of 85 and transY = 70, so the drawable spans 70..100. getSize is
         * inherited, so only the drawing position changes, not the space reserved.
         */
        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
            // save and restore undo the translation, so later drawing starts from the canvas's
            // original origin.
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Draws its characters itself, then draws a dotted line mOffsetY below the baseline, running
     * from x to x plus the text width. getSize returns that width and leaves fm untouched, so the
     * line keeps the paint's own height.
     */
    public static class DottedUnderlineSpan extends ReplacementSpan {

        private float mSpanLength;
        /**
         * The length is measured on the first draw only. Later draws, even of a different range,
         * reuse it, so one instance belongs to one piece of text.
         */
        private boolean mLengthIsCached = false;
        private int mWidth;
        private final float mOffsetY;
        private Paint p;

        public DottedUnderlineSpan(int dashColor, Context c) {

            final float strokeWidth = c.getResources().getDimension(R.dimen.dotted_underline_stroke_width);
            final float pathEffectSpacing = c.getResources().getDimension(R.dimen.dotted_underline_path_effect_advance);
            // Vertical distance of the dotted line below the baseline, in pixels, read from a
            // dimension resource.
            mOffsetY = c.getResources().getDimension(R.dimen.dotted_underline_offset_y);

            final Path path = new Path();
            // Each dot is a circle of radius 6 px. PathDashPathEffect stamps it along the drawn
            // path every pathEffectSpacing pixels, starting at phase 0 and rotated to follow the
            // path.
            path.addCircle(0.0f, 0.0f, 6.0f, Path.Direction.CW);
            p = new Paint();
            p.setColor(dashColor);
            p.setStyle(Paint.Style.STROKE);
            p.setPathEffect(new PathDashPathEffect(path, pathEffectSpacing, 0, PathDashPathEffect.Style.ROTATE));
            p.setStrokeWidth(strokeWidth);
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                           Paint.FontMetricsInt fm) {

            mWidth = (int) paint.measureText(text, start, end);

            return mWidth;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {

            // A ReplacementSpan takes over drawing of its characters, so the text must be drawn
            // here with the given paint before the line is added.
            canvas.drawText(text, start, end, x, y, paint);

            if (!mLengthIsCached) {
                mSpanLength = paint.measureText(text, start, end);
                mLengthIsCached = true;
            }
            Path mPath = new Path();
            // The path is rebuilt from x on every draw, so the line follows the span wherever
            // layout places it.
            mPath.moveTo(x, y + mOffsetY);
            mPath.lineTo(mSpanLength + x, y + mOffsetY);

            canvas.drawPath(mPath, p);

        }
    }

    /**
     * An inner (non-static) class with a private constructor, so its only instances are the
     * anonymous subclasses created in tagHandler, each overriding onClick. tag holds the user_id
     * value read when the span was created.
     */
    public class CustomClickableSpan extends ClickableSpan {
        private Object tag;

        private CustomClickableSpan() {
        }

        /**
         * Makes the text without underline.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super is not called, so ClickableSpan's link colour is not applied either, and the
            // text keeps the colour set by other spans or by the view.
            ds.setUnderlineText(false);
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        /**
         * Empty by default; every subclass created in this file overrides it.
         */
        @Override
        public void onClick(@NonNull View widget) {

        }
    }

    /**
     * Static accessor that the tag handler calls with SpannableTextView.this. Returns null until
     * setOnTextClickedListener is called.
     */
    public static OnTextClickedListener getOnTextClickedListener(SpannableTextView spannableTextView) {
        return spannableTextView.textClickedListener;
    }

    /**
     * Returns the live list, not a copy, so the handler's remove calls shrink textClickedListeners
     * itself. The raw List type is why callers cast.
     */
    public static List getTextClickedListeners(SpannableTextView spannableTextView) {
        return spannableTextView.textClickedListeners;
    }

    /**
     * Returns TAG, the simple class name, used for Log output in processAttributes.
     */
    public static String getLogTag() {
        return TAG;
    }

}
