/*
 * Shows a seven-card tarot reading on a MIDP canvas. loadReading picks one text for each card and
 * spread position, loads the images and card pixels, wraps the text into display lines and starts
 * a thread that asks for a repaint every 100 ms. paint draws a loading bar for about 100 frames
 * (screenState 0), then the card fan, the title and a scrollable text box (state 1, plus a save
 * prompt in state 2). keyPressed scrolls the text or hands the display back to tarot.gameCanvas,
 * and the hideNotify that this causes releases the loaded images. The public cardIndices array
 * must be filled before loadReading runs.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Implements Runnable so the canvas is itself the body of renderThread. State lives in instance
 * fields that three parties share: the repaint thread, the event thread that calls paint, and the
 * key handler. Only keyPressed is synchronized.
 */
public final class TarotReadingCanvas extends Canvas implements Runnable {

    /**
     * Source of the shared settings read here: font metrics and glyph string, image resource
     * names, display and music toggles, the music player, the soft-key code, and the game canvas
     * that the leave key switches back to. It is set once in the constructor, and almost every
     * method dereferences it, so it must not be null.
     */
    private MobileTarotII tarot = null;

    /**
     * The leave key sets this to true just before the display switches. hideNotify, which runs as
     * the canvas is hidden, then leaves the music playing. showNotify and loadReading clear it
     * again.
     */
    private boolean paused;

    /**
     * Loop condition for run. loadReading sets it to true before starting each new thread, and the
     * loop keeps repainting until the leave key's hideNotify sets it to false.
     */
    private boolean running;

    /**
     * Public flag. showNotify starts music and requests a repaint only while it is false. The
     * constructor and the end of loadReading both set it to false.
     */
    public boolean loaded;

    /**
     * Thread that runs this canvas's run loop. loadReading creates a new one on every call, and
     * the leave key's hideNotify clears the reference.
     */
    private Thread renderThread;

    /**
     * Stored through the static setTimer accessor. The leave key calls cancel on it, so it must be
     * set before that key can be pressed.
     */
    private Timer timer;

    /**
     * Fixed logical width of 240, used for card positions, text width, title centring and
     * background tiling. It does not follow getWidth(), which the loading screen and the
     * sub-header scaling use instead, so on a canvas of another size the two kinds of layout drift
     * apart.
     */
    private int screenWidth;

    /**
     * Fixed logical height of 320. The text box, arrows, corner marks and save prompt are placed
     * against it, while the sub-header bar is anchored to getHeight().
     */
    private int screenHeight;

    /**
     * 0 while the loading bar grows. 1 once the bar reaches 100: text scrolls and the arrows show.
     * 2 adds the save prompt and the left corner mark. paint and keyPressed both branch on this
     * value.
     */
    private int screenState;

    /**
     * Number of spread positions, 7. It sizes cardX, cardY, cardIndices, cardTexts and cardPixels,
     * and it must match the seven rows of labels and the seven entries in every readings row.
     */
    private int cardCount;

    /**
     * Horizontal inset of the black text box from each side. textLeft and boxWidth derive from it,
     * so with 10 the box spans x 10 to 230.
     */
    private int marginX;

    /**
     * Top inset of the text box and base of the card fan: cardY[0] = 5 + 20 = 25, and the box runs
     * from y 5 down to y 285.
     */
    private int marginY;

    /**
     * Width of the text box: 240 - 2·10 = 220.
     */
    private int boxWidth;

    /**
     * Height of the text box: 320 - 2·5 - 30 = 280. The bottom 30 px stay clear for the sub-header
     * bar, the scroll arrows and the corner marks.
     */
    private int boxHeight;

    /**
     * x of every text line, 5 px inside the box: 10 + 5 = 15.
     */
    private int textLeft;

    /**
     * Top of the first visible text line. loadReading places it 10 px below the lowest card (y
     * 104), or at y 45 when card pictures are switched off.
     */
    private int textY;

    /**
     * Vertical step between text lines, 15 px. paint also divides by it when it counts the rows
     * that fit.
     */
    private int lineHeight;

    /**
     * Number of filled entries in lines. wrapLines counts it, and it bounds both the drawing loop
     * and scrolling.
     */
    private int lineCount;

    /**
     * Index in lines of the top visible row. keyPressed keeps it between 0 and lineCount -
     * visibleLines.
     */
    private int scrollOffset;

    /**
     * Number of rows that fit below textY. paint recomputes it on every frame and clamps it to
     * what remains after scrollOffset. keyPressed uses the last painted value as its down limit.
     */
    private int visibleLines;

    /**
     * Width in pixels of one glyph cell in the bitmap fonts, copied from tarot. A string's pixel
     * width is its length times this value, and wrapping and centring both rely on that.
     */
    private int fontWidth;

    /**
     * Height of one glyph cell. A glyph's source y in the font image is its row number times this
     * value.
     */
    private int fontHeight;

    /**
     * Number of glyphs in each row of the font image. A glyph index splits into column = index %
     * this and row = index / this.
     */
    private int fontCharsPerRow;

    /**
     * Length of the loading bar in pixels. It grows by one on each paint in state 0, and at 100
     * the canvas moves to state 1.
     */
    private int loadProgress;

    /**
     * Card width of 36 px. It is also the scan length for getRGB and drawRGB, so a card's pixel
     * row must be exactly this wide.
     */
    private int cardWidth;

    /**
     * Card height of 60 px, so each cardPixels row holds 36·60 = 2160 ints.
     */
    private int cardHeight;

    /**
     * Horizontal step between neighbouring cards. At 30 it is 6 px less than cardWidth, so
     * neighbouring cards overlap by 6 px.
     */
    private int cardSpacing;

    /**
     * Widest a text line may be, in pixels, before wrapLines breaks it: 240 - 2·15 = 210.
     */
    private int maxTextWidth;

    /**
     * Starts at 1 and is copied to the game canvas when the user leaves, where
     * gameCanvas.cardOffset becomes this value × 27 (27 for the initial value).
     */
    private int sessionIndex;

    /**
     * Left edges of the seven cards. Position 0 is in the centre and later positions alternate
     * outward, left then right.
     */
    private int[] cardX;

    /**
     * Tops of the cards. Each pair further from the centre sits lower, so the fan bends down
     * toward its ends.
     */
    private int[] cardY;

    /**
     * Frame choice for the two scroll arrows, 0 or 1 each. paint sets both from the scroll
     * position on every state-1 frame before drawing.
     */
    private int[] arrowFrames;

    /**
     * Public card number, 0 to 77, drawn for each position. It must be filled before loadReading,
     * which uses it to pick the readings row, the card name and the image file for each position.
     */
    public int[] cardIndices;

    /**
     * ARGB pixels of each drawn card, one 2160-int row per position. They are allocated in
     * loadReading and released by hideNotify.
     */
    private int[][] cardPixels;

    /**
     * Glyph order shared by both bitmap fonts. A character's position in this string is its glyph
     * index, so every character drawn, after upper-casing and including spaces and punctuation,
     * must occur here.
     */
    private String fontChars;

    /**
     * Reading text for each position. wrapLines consumes each entry as it wraps it, leaving only
     * the final line fragment behind.
     */
    private String[] cardTexts;

    /**
     * Display lines built by wrapLines: headings, optional card names, wrapped text and spacers.
     * The array is fixed at 300 entries, which the seven sections together must not exceed.
     */
    private String[] lines;

    /**
     * Names for card numbers 0 to 77. wrapLines shows one in parentheses under each heading when
     * tarot.kartisimdurumu is set.
     */
    private String[] cardNames;

    /**
     * Two-part heading for each position: [i][0] is the first line and [i][1] the second.
     * loadReading fills them, and they must be in place before wrapLines reads them.
     */
    private String[][] labels;

    /**
     * Tile repeated across the 240 × 320 area behind everything else.
     */
    private Image backgroundImage;

    /**
     * Bar drawn along the bottom edge. loadReading replaces it with the result of
     * ImageScaler.scale called with getWidth() as the width.
     */
    private Image subHeaderImage;

    /**
     * Font used only by the loading screen. paint drops it once the bar reaches 100.
     */
    private Image font1Image;

    /**
     * Font for the title, the reading lines and the save prompt. It is indexed with the same
     * metrics and glyph string as font1, so both images must share one glyph layout.
     */
    private Image font2Image;

    /**
     * Holds two 16 × 10 marks stacked vertically. Rows 0–9 are drawn in the bottom-left corner in
     * state 2, and rows 10–19 in the bottom-right corner in every state after loading.
     */
    private Image menuSelectImage;

    /**
     * Four frames of equal width side by side. The first arrow uses quarter 0 or 2 and the second
     * uses quarter 1 or 3.
     */
    private Image arrowsImage;

    /**
     * Sets up the fixed layout, the font metrics and the card-name table only. Texts and images
     * wait for loadReading. The font metrics are copied from tarot here, so tarot must already
     * hold them when the canvas is constructed.
     */
    public TarotReadingCanvas(MobileTarotII tarot) {
        // Only allocated here. loadReading fills all fourteen entries before wrapLines reads them.
        this.labels = new String[7][2];
        this.tarot = tarot;
        this.loaded = false;
        // The layout below is computed for 240 × 320 whatever the real canvas size is.
        this.screenWidth = 240;
        this.screenHeight = 320;
        this.cardCount = 7;
        this.marginY = 5;
        this.marginX = 10;
        this.cardWidth = 36;
        this.cardHeight = 60;
        this.cardSpacing = 30;
        this.cardX = new int[this.cardCount];
        // (240 - 36) / 2 = 102 centres card 0. The others step out by 30 px, alternating left and
        // right, giving x = 102, 72, 132, 42, 162, 12, 192 for positions 0 to 6. The outermost
        // cards end at 12 and 228, inside the 240 width.
        this.cardX[0] = (this.screenWidth - this.cardWidth) / 2;
        this.cardX[1] = this.cardX[0] - this.cardSpacing;
        this.cardX[2] = this.cardX[0] + this.cardSpacing;
        this.cardX[3] = this.cardX[1] - this.cardSpacing;
        this.cardX[4] = this.cardX[2] + this.cardSpacing;
        this.cardX[5] = this.cardX[3] - this.cardSpacing;
        this.cardX[6] = this.cardX[4] + this.cardSpacing;
        this.cardY = new int[this.cardCount];
        // Card 0 sits highest at y 25. Positions 1–2 drop to 27, 3–4 to 30 and 5–6 to 34. In each
        // pair the right-hand entry is assigned first and the left copies it, so the two lines of
        // a pair must keep that order.
        this.cardY[0] = this.marginY + 20;
        this.cardY[2] = this.cardY[0] + 2;
        this.cardY[1] = this.cardY[2];
        this.cardY[4] = this.cardY[0] + 5;
        this.cardY[3] = this.cardY[4];
        this.cardY[6] = this.cardY[0] + 9;
        this.cardY[5] = this.cardY[6];
        // With marginX 10 the text starts at x 15, 5 px inside the box edge.
        this.textLeft = this.marginX + 5;
        // Both sides lose textLeft, so lines stay 15 px clear of each screen edge: 240 - 30 = 210.
        this.maxTextWidth = this.screenWidth - 2 * this.textLeft;
        this.lineHeight = 15;
        // Box width 220. drawRect in paint outlines one pixel beyond this.
        this.boxWidth = this.screenWidth - 2 * this.marginX;
        // The extra 30 px reserved at the bottom leave room for the arrows and the sub-header
        // below the box.
        this.boxHeight = this.screenHeight - 2 * this.marginY - 30;
        // Copied rather than read from tarot on each paint. A change to tarot's font after
        // construction does not reach the reading screen, though the loading screen reads tarot
        // directly.
        this.fontChars = this.tarot.font1harfleri;
        this.fontWidth = this.tarot.font1genisligi;
        this.fontHeight = this.tarot.font1yuksekligi;
        this.fontCharsPerRow = this.tarot.font1satirindakiharfadedi;
        // Zero-filled until the fields are set from outside. With all zeros every position would
        // show card 0.
        this.cardIndices = new int[this.cardCount];
        // Capacity of 300 display lines. wrapLines writes past the last section with no bounds
        // check, so long texts must stay within this.
        this.lines = new String[300];
        this.scrollOffset = 0;
        // Both frames start at their alternate image, but paint overwrites them on every state-1
        // frame before use.
        this.arrowFrames = new int[2];
        this.arrowFrames[0] = 0;
        this.arrowFrames[1] = 1;
        // Initial value 1, which later gives the game a cardOffset of 27.
        this.sessionIndex = 1;
        // Indices 0 to 21 hold the twenty-two named cards. The suited cards fill 22 to 77 in the
        // loop below.
        this.cardNames = new String[78];
        this.cardNames[0] = "The Fool";
        this.cardNames[1] = "The Magician";
        this.cardNames[2] = "The High Priestess";
        this.cardNames[3] = "The Empress";
        this.cardNames[4] = "The Emperor";
        this.cardNames[5] = "The Hierophant";
        this.cardNames[6] = "The Lovers";
        this.cardNames[7] = "The Chariot";
        this.cardNames[8] = "Strength";
        this.cardNames[9] = "The Hermit";
        this.cardNames[10] = "The Wheel of Fortune";
        this.cardNames[11] = "Justice";
        this.cardNames[12] = "The Hanged Man";
        this.cardNames[13] = "Death";
        this.cardNames[14] = "Temperance";
        this.cardNames[15] = "The Devil";
        this.cardNames[16] = "The Tower";
        this.cardNames[17] = "The Star";
        this.cardNames[18] = "The Moon";
        this.cardNames[19] = "The Sun";
        this.cardNames[20] = "Last Judgment";
        this.cardNames[21] = "The World";
        // The suit order fixes the index blocks: Pentacles 22–35, Swords 36–49, Cups 50–63, Wands
        // 64–77. Reordering the suits would break the match with the readings rows and the image
        // file numbers.
        String[] suits;
        (suits = new String[4])[0] = "Pentacles";
        suits[1] = "Swords";
        suits[2] = "Cups";
        suits[3] = "Wands";
        // Ace to Ten come first and the court cards follow as King, Queen, Knight, Page, so within
        // a suit offset 10 is King and offset 13 is Page.
        String[] ranks = {"Ace of ", "Two of ", "Three of ", "Four of ", "Five of ", "Six of ", "Seven of ", "Eight of ",
                "Nine of ", "Ten of ", "King of ", "Queen of ", "Knight of ", "Page of "};
        // Minor arcana: 14 ranks for each of the 4 suits, after the 22 major arcana
        for (int i = 0; i < 4; i++) {
            // Fourteen ranks times four suits gives 56 names, which with the 22 above fill all 78
            // slots.
            for (int j = 0; j < 14; j++) {
                // Example: i = 1 (Swords) and j = 2 ("Three of ") give 22 + 14 + 2 = 38, "Three of
                // Swords". The last slot is 22 + 42 + 13 = 77, "Page of Wands", so the 78-entry
                // array is filled exactly.
                this.cardNames[22 + i * 14 + j] = new StringBuffer().append(ranks[j]).append(suits[i]).toString();
            }
        }
    }

    /**
     * Must run after cardIndices is filled and before the canvas is shown. It chooses texts, loads
     * images, builds headings and display lines and reads card pixels, then resets to the loading
     * screen and starts a new repaint thread. Each call starts another thread, and wrapLines
     * consumes cardTexts, so the whole method must run again for a new reading.
     */
    public final void loadReading() {
        // Cleared so that a later hideNotify stops the music unless the leave key sets the flag
        // again.
        this.paused = false;
        // The lowest cards (positions 5 and 6) end at y 34 + 60 = 94, so the text starts 10 px
        // lower, at 104.
        this.textY = this.cardY[6] + this.cardHeight + 10;
        // Without card pictures the text moves up to y 45, below the title that paint draws at y
        // 10.
        if (!this.tarot.kartresimdurumu) this.textY = this.marginY + 40;
        // canvas and canvas1 are just other names for this. Every write through them changes this
        // canvas's own fields.
        TarotReadingCanvas canvas = this;
        // Placeholder array, replaced below by the chosen texts.
        canvas.cardTexts = new String[canvas.cardCount];
        TarotReadingCanvas canvas1 = canvas;
        // One row per card, one column per spread position
        String[][] readings = {{"As far as your question is concerned, you will be entering a new phase in your life full of joy and away from troubles. You may have a fresh start in your love affair. You may expect a baby.", "You have not taken your question into consideration properly. You have not taken the steps needed. You just let it be resolved in time.", "You were looking for something new and more exciting. This helped all your anxiety of losing what you presently own fade away.", "You have recently raised doubts on your determination in getting on with your business due to your carefree attitude.", "You should try to show the people around you that you are open to change and new experiences. You should not adopt a self-centred attitude and should not turn down offers of support.", "You should not stay away from the unknown.You should try to adapt to changes. You should not feel alienated because your instincts will show you the right path.", "Get ready for the events looming large on you. Don't feel diffident. Ask for the help of those around you. Act like you have no knowledge of what can be done as regards the question."},
            {"You will have the chance to deal with the question having full control. The stage of your life is near to you when you will have the greatest chance of your life.", "You were keeping on with your attitude towards the question. Perhaps you were too determined in your approach. You should question yourself as regards your attitude.", "You thought you could handle every problem easily by taking clever steps.", "Your clever steps and your self-confident image has influenced those around you and caused them to get attracted to you.", "Show those around you that you are determined, tactful and independent. You can start taking the steps required from now on.", "Have faith in your spiritual power. You have far too much of the potential to handle the question. Act with faith and self-confidence.", "You should prepare a detailed plan and conform to it strictly. You will soon see that you are able to handle the question."},
            {"You may be deluded by phantasies and dreams. You may be in a mood like you are being guided by a divine power. You should be careful.", "You were waiting for an opportunity in handling teh question but it seems there is still no positive sign.", "You have always preferred to wait so far. You have always acted tolerantly and affectionately thinking everything will be fine. Perhaps you have been a bit irresponsible.", "You are regarded as rather tactless, passive and one who cannot come to terms with the facts of life by those around you.", "Wait tolerantly before you act. Those around you must know that you will not rush.", "Trust your senses. You will see that your inner voice will take you in the right direction and will help you reach your goal.", "Rushing as regards your question may hurt you. Stay calm and patient. When you take your steps, act carefully."},
            {"Some positive changes are at your door. You may have the chance of getting a new job, position in your career life or a new relationship. You may have a larger family.", "You have taken remarkable steps that show your innovative and creative side. You have always been on the side of change.", "The basic drive that guides you is your search for something new. You have been yearning for some things in your life. You should be ambitious and never lose control.", "You have always looked full of life and open to change. You have made everyone see your creative side.", "You should prove that you are creative and open to change. You should try to come up with new ideas and hence, show that you indulge in life.", "You should try to be genuine and creative. You should pay more attention to your dreams and desires.", "You should focus on new ideas. You should try to appreciate all suggestions on change and take steps to put those you like in action."},
            {"The time when you will have to struggle with the laws of nature. Complex plans will be simple, more concrete and will be testing you.", "You have been working systematically and meticulously towards your goals. Perhaps you have been forcing yourself too hard.", "You are in control of your question. You have self-confidence. You have dealt with everything objectively. You have been trying to act realistically.", "You have been too decisive, in full control and tough.", "You should show that you have been acting decisively, realistically and being practical. You should be in full control", "You will be able to reach your goals with disciplined work. You should act in control, be decisive and consistent.", "You should have self-discipline and be objective. Make your plans clear and be persistent in reaching your goals."},
            {"Soon you will be questioning the reasons underlying the dilemmas in your life. You will be going over your value judgements and beliefs. The one in your life may intend to marry you.", "You have had a very idealistic attitude towards your question until now. You have not been willing to sacrifice from your principles. You have been taking a biased outlook on the question.", "You have had full faith in your beliefs and have been trying to find out the reasons behind the question.", "You think you have had the respect and trust of the others in dealing with the question so far. The others have thought you have been taking into consideration the question from all sides rather than taking a limited point of view.", "You should show that you have not been dealing with the question from a limited point of view but in detail. Hence, you will be able to prove you have good intentions and win the trust of the others.", "You have absolute faith in your beliefs and value judgements. It will be honest if you analyze the question in detail.", "Pay attention to your ethical values. Don't act contrary to your spiritual value judgements. You should realize that you are being tested about getting involved in unethical business."},
            {"You are on the verge of taking a decision with long-term effects on your future. You may experience a great love affair. You may begin a new job or a new project. You will have to take an unconditional step.", "You have been waiting for a true devoted lover and love. You have always dealt with your question positively. You have always wished to pay sincere attention to your decisions.", "You were expecting to have a great love affair. You had prepared yourself for this moment both mentally and emotionally. Your expectations were indeed sincere.", "You have paid a lot of attention to your question. However, you need to prove that you have eliminated all the other possibilities for a good reason.", "Show that you have taken your decision seriously and that you are not after another possibility and will not go after any other alternative. Do not hide your feelings.", "You are at a critical turning point. Never lose your ambition in putting your decision into action. Never hesitate when you put your decision into action.", "You should be determined to solve the question. Never feel worried even if you feel your decision is not right. You will succeed if you get on with your decision."},
            {"You are about to take an important step regarding your future. It seem you have a bright future life full of success and happiness.", "You look determined. You are ready to leave some things behind you in your life. You are ready to take risks. Perhaps you are also keen on having an adventure.", "You have been yearning for a change. Hence, you are not afraid of getting into an adventure. Your boldness and inclination to taking risks lead you in your way towards happiness.", "The fact that you take steps in a determined fashion gives the others around you the impression that you are an ambitious person. The others are driven by your side due to your self-confidence and fearless nature in taking risks particularly.", "Try to assess all the risks and obstacles; make sure you are on the right path; try to act confidently.", "Leave all your old habits and look to the future fearlessly and with self-confidence.", "Leave the old days behind you. Don't get on with your old habits. Go ahead with your new goals. Do not pay atention to what others say."},
            {"The time is near when you will need to use your natural powers. At this time, your physical endurance will gain even more importance. You will make your dreams come true as long as you are strong.", "You have tried to sort the question out by using your natural powers. You have given priority to your physical endurance and courage. You believe you will cope with the question in this way.", "You have struggled bravely to handle the question so far. You are very much excited with your endurance. Physical obstacles do not discourage you.", "That you are brave, willing to struggle and unwilling to yield to any physical obstacle leaves a positive influence on the others. Perhaps you have exaggerated it after realizing the degree of your influence on the others.", "You should show that you will use all your potential. You should make the others see that you are bold and brave. You should make the others see that you will never yield in your power struggle. With the others envying you will make you feel more and more courageous.", "You should see it for yourself first that you are strong enough. Be bold and brave and let these traits of yours lead you in your path to success. You should not get discouraged by any physical obstacle.", "You should use your potential and endurance and do your utmost to achieve your goal. Never back down in case of any difficulty. Your resistance to difficulties will lead you to success."},
            {"You are confronted with the time period when you will be waiting patiently and then see the right way. You have become aware of what you expect from life. You will be questioning the essence of your problem within yourself. You may turn into an introvert. You may need to enjoy your solitude.", "You have been waiting quietly and calmly for the question to be sorted in time. This attitude of yours has made you look like an introvert lately. However, it cannot be said that you have clarified your decisions exactly. You have still been trying to make up your mind.", "You never lose your patience and yourself even in the face of the events that affect you most remarkably. You act with all your self-control. You ponder on the events deeply; yet, you do not wish to get involved in them.", "You seem to be an introvert looking on the dark side of things. Whilst dealing with the question, you don't give yourself a priority. You don't try to influence others.", "You should try to be objective in your criticism and should not reveal it to the others. The others should be able to see that you won't give up on your modesty. You need to welcome all the changes in silence", "Try to overcome your ambitions. You should act modestly, which will help you lead to success as regards your question.", "Try not to seem egotistic. You should keep silent for all the events taking place around you. Don't act ambitiously. Stay away from all discussions."},
            {"There are some imminent external factors that will affect the development of the question negatively. Eventually, you will not get a satisfying result as far as your question concerned. You should be able to meet the consequences maturely.", "You have been trying really hard to sort the question out. You have taken the question into really serious consideration. You have taken the required steps to get to your goals.", "You are aware of the fact that the events occurring around the question have been affecting you negatively. No matter how hard you try, fate has its own mind. You never give up trying but due to some unexpected events you fail to get to success.", "From outside it looks as if you will not be able to change the course of events. You have been trying really hard, yet some unexpected events may discourage you from your efforts. You leave the impression on the others that all your efforts have been futile.", "Prove that you are ready to face your fate and you will not feel discouraged in any way. The others should know that you are invincible.", "Be strong. Be ready to face some unexpected events. You should not lose your self-confidence even if you appear ineffective in the face of some disappointing occurrences.", "Fate is dragging you along the predetermined path. Be strong and never  surrender in the event of disappointment."},
            {"The period of time is near when you will have the fruits of your efforts. You will have evil for evil and benefit for goodness. You will be awarded for being hardworking and honest.", "You have been trying to make a fair judgement by evaluating the question in detail before deciding on how to act for it. You will very soon have the reward for your constructive attitude towards the question. Yet, if you still believe you have not been appreciated properly, you need to revise to see whether you have taken the required steps as necessary.", "Your belief in justice is immensely strong and you have been trying to remain objective. You have been suffering from the pangs of conscience as you have taken some steps thinking justice would harm you. Your small tricks may hurt you.", "You are regarded as one that believes in and has full confidence in justice, that acts logically and objectively. However, you should not exaggerate your manners to the degree of naivety.", "Prove the others that you have been evaluating the question without taking sides. When you take your steps, you shouldn't rush but analyze the situation in detail. The others must see that you are not the kind of person who can be abused with money.", "You should first listen to your conscience. Stay away from prejudices. Honesty must be your major tool for defence.", "You should stop when you feel you are hurt with a pang of conscience. Just stop and try to take up an objective attitude. You will be rewarded for your goodness and rightness even if you think someone will hurt you."},
            {"You are standing at a period of stagnation. You will have to stop and wait as regards your question. Despite your efforts, you will see that some minor obstacles will prevent you from reaching your goals. This upcoming period of stagnation can be benefited as an opportunity to re-evaluate. There may be an illness.", "You have been struggling really hard. You have taken the question seriously and have been fighting for it. However, some minor obstacles prevent you from sorting out the question. This period of stagnation upsets you.", "You are troubled by the question. You have been searching for a way out. Despite all your efforts, you are unable to proceed with your goals, which really upsets your psychology.", "You seem like discouraged. Despite all your efforts, nothing seems to have changed much. Hence, your belief in progress seems to have been radically shaken. You feel reluctant, exhausted and hopeless. Perhaps you do not spare enough time for yourself.", "You should show that you are tired and you cannot proceed under the existing conditions. You should prove that you can wait if there are appropriate conditions. It may be useful to give up on one of your old habits. For instance, you may give up on something that is materially important to you.", "You are in a dilemma. Your efforts prove nothing under the existing conditions. You should realize that the path you have been following to sort the question out is not working and should revise your attitude.", "You need re-evaluation. You should revise your abilities in order to get out of the dilemma. You must fall back on the knowledge and experience you gained in the past but have never benefited from so far. You should try to take shelter in a way that will help you succeed."},
            {"It's time to say farewell to something or someone. You may have to experience a sudden break-up. After it's all over, you may feel obliged to turn to something else in your life for the better. You may have to leave your job, someone special in your life or lose something precious.", "The question has already been sorted out in your mind. What is important from now on is whether you will be able to make a new beginning.", "Perhaps you miss all you experienced in your past at times, or you may feel pangs of conscience due to your mistakes. However, this question is already sorted for you. You will need to be patient to clear away the remnants from your past experience.", "All experienced in the past is done. You are really trying to be patient to get over the pains caused by the old habits and memories.", "It's time to say farewell. You should be able to see that there is no sense in insisting on going back to the old days. You should put an end to everything related to the question and should prove that you are determined to do so.", "You should know that the question is finalized and you should feel strong emotionally. You need to take the steps involved to put an end to everything in understanding and tolerance. You should put a period without hesitating.", "You have reached the final stage in your question. You have left every effort, success and failure behind you. You should try to build an atmosphere of peace and put an end to the question without hesitating."},
            {"The time for peace and happiness is at hand. In this period you will be very effective in dealing with the question. If you are ill, you will get over quickly.", "You have been acting quite calmly and peacefully. You have full confidence in you and you have been dealing with the question effectively. The fact you favour peace in life has a positive effect on the question.", "You have dealt with the question quite peacefully so far.  You show harmony and and a peaceful attitude towards every problem. You are strongly at peace with yourself.", "You are extremely relaxed and self-confident. You show your inner peace on the outside. That you are able to deal with the question peacefully and with good intentions impresses the other people positively. You get on very well with the others around you.", "You should act in a relaxed manner. You should not get excited and rush. You should face the question like a person with lots of self-confidence. You will leave a positive impression on the others as long as you act in harmony with them.", "You should be at peace with yourself. You should take up a calm and peaceful attitude towards the question. Perhaps you should stay alone and get involved in fine arts, which might be a good mind exercise for you.", "You should welcome the question in a calm manner whatever happens. Instead of acting promptly, you should act calmly and in harmony with the others. When the question comes up, you should act affectionately and show that you have been dealing with the question with proper care."},
            {"Soon you will enter a period of time when all your negative aspects will guide you in your reactions. You may harm the people around you by manipulating their weaknesses, you may take up harmful habits or you may get involved some harmful sexual activities. This period will test you in terms of your devotion to your moral values.", "Although you know you are wrong, you could not help reacting in the way you did. As if everything including your own reactions seems to develop beyond your own control. You do hurt the people around you.", "The things which you consider harmful morally seem quite attractive to you. You cannot help reacting contrary to what you have always believed in. You seem to be under the influence of a dominant power.", "You have revealed all your negative sides. Some have negative views of you. You may have given the impression that you have been involved in something serious.", "You should reveal all your negative sides. You should welcome some changes in your life. Try to get to know yourself closely. However, you should prove that you have been taking your steps with care.", "You should be very attentive. You have been taking some dangerous steps. You should always remain cautious. You may be threatened or treated badly.", "You should know you are in a dangerous path. Some things may go wrong in this path. You may get into trouble unexpectedly. You must be attentive and stop insisting on things which may harm you."},
            {"As regards your question, you will have to face some tricky moments in some situations despite the fact that you may feel secure. You may have to be forced to leave your job. You should not think the upcoming imminent events are an end. You will experience an opportunity which will let you renew yourself.", "A short while ago you experienced a sad event that annihilated your self-defence and made all your past experiences irrelevant. However, instead of feeling insecure and defeated, you should try to take everything as a learning experience.", "You are in panic, fear and excitement. You feel defeated as regards your question and you have lost all your self-confidence. You feel like you have lost all your defence resources. However, you should know that this is not a defeat but an opportunity which will lead to success with new attempts.", "You seem to be in panic. You feel like you have lost everything in a disaster. However, all the misfortune you have experienced will introduce you into new opportunities. Yet you are still hopeless at the minute.", "It's time to make progress. Leave the entire confusing and hopeless atmosphere behind you. All the misfortune you have had will bear some new opportunities for you. You should not appear passive and worthless. Be energetic and active. Don't fear taking daring steps. You will get to success as long as you try hard enough.", "You need to be brave. You have experienced a significant defeat as regards your question; yet this is not the end of everything. You may have brand new opportunities in your way soon. You should struggle to stand on your feet against all hardships.", "All your tries may have resulted in a failure unexpectedly; you should not feel defeated yet. You should be aware of your mistakes and take new steps. If you try really hard, you will see everything sorted."},
            {"You are stepping into a positive period when you will have long term success. All your dreams will slowly come true. You will even have success in things you had never thought of before.", "You have taken some steps which will provide you with lots of benefits in the future as regards your question. You are hopeful. You think that the future will bring lots of good news to you.", "You are hopeful and optimistic. The thought that you have taken some positive steps to have long term success makes you feel more self-confident. You deal with hardships more easily.", "The hopeful and optimistic atmosphere as a result of seeing that the steps you have taken will bring you success in the long term makes you look even more attractive. The people who know you wish to be with you for a long time and have a share from the success. You are in an advantageous position as regards the question.", "You should show that you are after long term plans, patient and extremely optimistic. You should have full confidence in yourself. You should take your steps according to your plans.", "You should trust yourself and keep being optimistic as regards the future of your question. You have taken steps that will bring long term success. Don't be impatient. Luck is on your side.", "Your goal and the steps you have taken opened the door to success for you even if you are still unaware. You should focus on the question on a long term basis and keep being optimistic taking steps according to your plans. Try to analyze the situation from a broader perspective when it comes to dealing with short term problems."},
            {"You will be under the influence of the negative effects of fear and anxiety. You may have to go through with the anxiety of being sacked from work or failing an exam. You may have the fear of being dumped in your relationship. You are in a negative mood psychologically speaking.", "You are stressed out. You have some anxiety that prevents your from taking substantial steps. The possibility that you may experience some unexpected danger forces you to be overcautious and makes you even motionless.", "You are under the influence of fear and anxiety in your approach to the question. Maybe you are aware of this psychological state, but you have difficulty leaving it because the reason for feeling this way is deeply rooted in your soul. You should search for the reasons for your psychological mood within yourself rather than the physical conditions.", "You have created a fearful and anxious profile. You are considered to be under extreme stress. You may need to show that you won't permit it if there happens to be some who wish to benefit from your being stressed. You may also appear to be a daydreamer.", "Don't try to hide your feelings of fear and anxiety. Show the stress the question causes in you openly. If you hide your feelings, you may experience some negative consequences, which may shake the strong image you have created.", "You must learn to live with your feelings of fear and anxiety instead of trying to leave them. Don't run away from your fears. Don't step back when you feel you are in fear and try to proceed in your own way.", "There are some sides in the question which drag you into a mood of fear and anxiety. However, you have to try to overcome your fears. Walk on your fears and anxiety. When you are afraid, try to learn what it stems from. Don't try to hide your feelings of fear. Share them with those around you."},
            {"You are entering a period of time when you will feel healthy, happy and strong. Your self-confidence will be enhanced. You will be able to stand on your feet and you will start helping those around you. There will be tolerance in your relationship. You may go on holiday soon.", "You have approached the question so far always positively. You are self-confident. You are also influential on the other people. You have been working on the question creatively.", "You are self-confident. You know how to cope with problems. You analyze the problem in a positive manner and you can manipulate the conditions very well. You use your optimism as your most powerful gun.", "You are in control of the question. You are quite effective in the events taking place. You enjoy surprising people. You look self-confident and optimistic.", "You should show that you have the self-confidence to realize all you wish to do in your life. You should treat people with tolerance and praise all the positive sides of the people you meet. All those you meet should see how understanding and full of love your are.", "Try to be understanding and forgiving. Always bear in mind that there will be something positive after some unlucky events and try to keep up with your self-confidence. As long as you pay attention to the question, you will keep your dominant position over the events.", "Open all your cards as regards the question. Lend your ear to those who object to your ideas and in order to be able to overcome any difficulty they might encounter, plan some substanstial steps and share all these plans with them. Show that you will never refuse to help and support."},
            {"The time when you will manage to survive over the troubles and tribulations is close to you. All your worries and fears will vanish away with the truth hidden for long coming to light. Luck will be on your side. You will be awarded with what you deserve. You may start having the love affair of your dreams.", "You had to go through some troubles in the past. Hence, you sometimes feel taxed too much. You should be aware of the fact that all your troubles are soon to disappear for good. Everyone will know that you really did not deserve all those problems you had to suffer from.", "You think that you are the victim of the question and you dream of a way out of the dilemma. As a matter of fact you are quite close to the solution of the question. However, you may go through a few problems.", "As you think the question will be solved soon you feel relatively more relaxed. Those around you will envy you as your relaxing thoughts are reflected in some tangible developments. There may be some people praying for your failure in your business.", "You left an agonizing period of time behind you. There are some developments that may help solve your question. Show everyone that you are taking steps without any fear. Make sure that you will get to a result. You should know that the injustice you have suffered will come to an end soon.", "You are supposed to take only one step to finalize the most intimidating part of the question that involves you. You should never lose your courage at this stage. You should know that there is an end to all the injustice you have suffered.", "It is time you took the step you have always been hesitant to take. Be courageous and trust yourself. You will no more feel yourself enslaved and will absolutely succeed."},
            {"You will be able to have success as regards your question soon. The question can be solved happily on your part. You are entering a happy phase of your life. You may hear of marriage, new friendships and a journey across borders. This happy ending also acts like a station where you will have the chance to develop your personal qualities.", "You think that you have reached the success in your question. You should keep on with your attitude to protect the peace and happiness after having reached the point in your life.", "You are in a peaceful and happy mood as you have reached your goal. You feel proud of yourself as you had a result that is worth all the efforts you exerted.", "You are feeling at peace with yourself as you have already reached your goal. Others envy you. You have been indulging yourself with the feelings of success.", "Try to take delight in the point you have reached in your life. At last you have reached success regarding your question. Show that all your inner confusion has come to an end. You are feeling relieved. Try to share your happiness with those around you.", "Be happy and indulge yourself in the opinion that you will soon reach your goal. The success you have reached will form the foundations of your future achievements. You are right in feeling proud of yourself.", "You are taking the last step to reach your goal. There is no point to hesitate. You are on the right track. You should keep on with the good work."},
            {"You are into a very positive period that offers lots of happiness and confidence to you. You can make sure this is your luckiest time in your life. You will have very positive developments in your personal relations. You will have great success in dealing with the question and your wishes will come true.", "You are on the verge of great happiness. You are in a period full of luck. All your wishes are coming true. You are also discovering all your abilities.", "You have been following your intuitions. You are aware that all the events taking place are important for your part. You are full of love and have been taking very steps that lead to success.", "You have grabbed an important potential. The question has taken a fine shape. You are going through a very lucky period. The events are taking place to your advantage.", "You should show the faith that the developments will take a positive course and will at last culminate in happiness. You should also show that you have been putting all your efforts in it personally to succeed. Trust all your intuitions.", "Trust your intuitions. You are about to get a brand new experience. You will have great happiness. You should be open for new opportunities.", "You are on the verge of getting a great opportunity. You should not miss this opportunity. This opportunity will open new doors to you regarding your question. You should be curious and open to change."},
            {"The time when you meet new people and have a nice time with the people whom you love is getting closer. This is the period when you will be successful in terms of your relationships. You might have a new love affair in your life. You may run into an old friend of yours onec again soon.", "You have been talking to the people around you to make your dreams come true regarding the question. You have managed to build a positive atmosphere during the talks. You get positive results in one-to-one relationships. You have been trying to get your friends involved in your efforts regarding the question. You will get the support you need.", "You are full of love and happiness. You have the positive energy from approaching the question with all your good intentions. You have warm feelings towards the others. This psychology helps you to gain great success in your relationships with the other people.", "Your warm actions help settle a warm relationship with the people. You have been sharing your approach regarding the question with the people around you sincerely. Your positive and constructive approach encourages the other people to cooperate with you. You have a relaxed and jolly appearance.", "You should be warm-hearted and open towards other people. You should spare enough time for your friends. You should share all your thoughts and expectations regarding the question with the people around you sincerely and help form a common point of view. Use your success in your relationships in enhancing your influence on the question.", "Try to be affectionate, understanding and tolerant towards the other people. Spare some time for your friends and let them see that you love them. Be active socially. Try to get close to the other people in your relationships and meetings.", "Try to enhance your influence on the question through expressing and sharing your thoughts with the people around you and in meetings sincerely. Prepare some surprises to show your love for them. You should make the most of your social success. Try to make up with those whom you had fallen out with. You will gain the great support of those around you."},
            {"You are into a period when you will have great surprises regarding the question. There are some great events due to take place soon. You will feel extremely relieved. There is nothing blocking your way and the people around you will be supporting you.", "The successful relationship you have developed with the people around you has helped you to benefit from some opportunities. You have had some new benefits. Hence, you will be able to give a new direction to the question. You are very excited. You must be aware that you have had an important advantage in terms of your future.", "You are full of happiness. You feel positive towards everyone and you will soon be picking the fruits of your positive attitude soon. It seems you have left all your worries behind. You have been looking into a bright future.", "You are immensely happy due to the opportunities you have had. Your happiness can be read in all your acts. Your sincere attitude towards everyone leaves a positive impression. You have been supported by the people around you. You also show your gratitude to the people who support you sincerely.", "You should share your happiness with your friends. You should not celebrate your happiness all alone getting away into your own corner. Arrange a party with your friends, enjoy and celebrate your success with them. Keep on with your warm relationships with your friends.", "Soon you will have great happiness in your life. Do not feel down, do not look on the dark side of things. Be warm to people. Try to be socially active. If you spare more time for fun and holiday, you may be able to leave all your worries behind.", "The steps you have taken so far and your relationship with the people will soon bring you a great opportunity that will lead to great happiness. Stay relaxed and keep your dialogue with the people warm. Celebrate your happiness and success with those you love. If possible, arrange a party for celebration."},
            {"You are into a frenzy of anger. Soem things will get you down. Some of your wishes may not come true or you may have to experience negative attitudes from some people. You may get away from some things which you used to cherish.", "You have been through some events that let you down and caused you to react harshly. There is a negative atmosphere hanging around you. The question has turned into something really unpleasant. An argument is anticipated.", "You have been feeling really down. You are overwhelmed by anger. You got away from some things that you had been wishing for. You have probably been hurt or you may be feeling envious.", "You have been acting harshly and angrily towards the people around you. People can read your worries on your face. It seems you have grown cold to some things. Generally, you have been feeling let down.", "You should show that you are hurt and let down. Some people acted against your wishes. You have to show your reaction against them. You should not hide your frustration away.", "Because of the events you have been through, you will soon feel absolutely frustrated. You will be feeling truely furious. You will give up on the things you had previously been longing for. You may have to go through a psychological breakdown.", "You should know that you will have to go through some frustration. You should show your reaction against all you had to suffer. Do not hide your worries away. You should show your reaction even if you are angry or upset. You should show that you have grown cold towards some things you used to cherish. Yet, you should also try not to be driven into numbness or a dissolution."},
            {"You will have to experience some events that will lead to utter sadness. You will be let down. Perhaps one of your best projects will be turned down, or maybe you will fail a test or a love affair will come to an end. During this time, you will be supported by your friends, but you may have to suffer tremendously.", "You have been through some very sad moments. You have lost something that you used to cherish. Perhaps you have also experienced a financial loss. You have difficulty handling your suffering despite the support from your friends. You have been going through some sad days.", "You are feeling truely upset. You are frustrated. Despite your friends' support, it's not so easy to handle your present disappointment. Perhaps you have lost because of having undermined something. You should know that once broken cannot be repaired again.", "Your sad looks hurts your friends as well. They have been trying to support you. However, you cannot help feeling so. Your sadness can be read on your face clearly. You are truely frustrated.", "You should share your frustration with those around you. You will have to go through some truely negative moments over the following days. You should not hide your feelings away. You should draw on your friends' support.", "You will have go through a great deal of disappointment and sadness. Some upsetting moments have been hanging over the horizon. Some days you will feel truely let down. You should be ready for some disappointment. You should share these moments with your friends.", "You will have to go through a great deal of sadness. You should learn to deal with it. Try to be strong. You should share your troubles with those around you. You should try to take some constructive steps into the future drawing on your past experiences."},
            {"You will often recall the days gone. You will get away from the daily routine and be drifted into a world of dreams. You may possibly suffer from an inability to go on with your work. It may be due to lack of concentration. You will be unrealistic.", "You are living in the past. Your suffer from lack of concentration in the work you do. You are immersed in a world of dreams. You seem to have got away from reality. You have difficulty taking formidable steps.", "You are in a world of nostalgia. You miss the happy old days. You have been further away from the real world. You have profound feelings. You look as if you are in a dreamy state.", "You look preoccupied. You seem to have broken your ties with the real world. You are living in a dream world which is made up of your past memories. You seem to have stopped communicating with the people.", "You cannot hide away your dreams and memories. You should share your unforgettable memories and the things that come up in your head over and over again with the people around you. You should no hide away your childish side.", "You wish to relive the things you experienced in your past. This might stem from your childish feelings or your interest in nostalgia (the happy old days). Whatever may happen, you should try to nourish your soul as much as possible.", "Try to recall your past experiences. By doing so, you may have some clues as to how you should act regarding the question. Try to talk over your memories with your friends"},
            {"You are into a period when your dreams and expectations will be shaken up into utter chaos. The imaginary world you have built in your head will come to an end and you will have confront the stark reality. When you wake up and manage to direct yourself into reality, you will be given help unexpectedly. You may have to experience a failure in a love affair at this time.", "Your dreams have been devastated. You were not as realistic as you are now and you were living in an imaginary world. You were getting away from the real world, but now you knoy you have to put your feet on the ground.", "You have been through a real frustration. You had been trying to direct the question according to the dreams you had in your head. After having to experience that frustrating event, the dream world in your head  has come to an end. You are still under the influence of this frustration. You are still shocked trying to adapt to the real world.", "People consider you as someone who lives in a world of dreams. It has not been a surprise for them to see your dream world has suddenly been upside down. You just delude yourself. The people around you have been trying to pull you out of that world up to reality.", "You should put your world of dreams to pieces with your own hands. You have built yourself an artificial world. You are not realistic and you have been ignoring the evidence your friends have been trying to make you see regarding the question. You should leave that world and come back to reality. If you manage to do so, you will be rewarded by the people around you.", "You should be strong, break your owrld of dreams into pieces and return to reality no matter how hard it is. It will be better if you can defer focusing on your feelings. It is high time you acted like a realist.", "Don't be a slave to your dreams. When you are supposed to take a decision related to the question, you should draw on substantial evidence rather than your dreams. Try to spare more time for your friends and the social life. Try not to get inhibited. If you manage to do so, you will be offered help unexpectedly."},
            {"You will have to experience a break-up regarding your question and will have to direct yourself into a new path. This situation will be a consequence of your own decision. You will have some uncertainties whilst trying to determine your new route and your will be indecisive. At this time, you will be deeply conscious and will have changes regarding your world view. You may have to break up with your spouse or resign from your job.", "You are at the junction of a break-up. As you cannot see your front, you cannot take a step forward. Yet you are also aware that you have to move on.", "You are indecisive as to which direction you should take. On the one hand, the road your have been looking into offers lots of uncertainties and on the other hand, you are perplexed due to the sudden change regarding the question. You can feel a partial weakness in your self-confidence.", "You reflect a confused portrayal. You really do not know what you should do regarding the question. Also, it can be clearly seen that the break-up you have experienced has upset and hurt you really badly. Your friends are there to offer you their support. ", "You are at the junction of a break-up. If you go on with your present attitude regarding the question after this stage in your life, you will be affected negatively. You should give up on your present standpoint even if you believe you cannot do without it. You may be unable to figure what you should do now. Yet, do not wait to decide on it. You need to put your decision to break up in action. You may decide on what you should do as you start seeing your front on the road you have taken.", "You know you will experience a serious break-up soon. You should make yourself ready for that. Be strong. Do not feel worried getting preoccupied about what you should do after you have a change regarding the question. You should be ready for the difficult moments.", "It is time for the break-up. You have to come to terms with some facts of life and change your outlook on the question no matter how hard it may be. Do not worry about what may happen in the future. Be strong and do what you need to do when it's time to do so. New horizons await you."},
            {"You will appear keen on your hobbies and comfort. The period when you take delight in your life is within your reach. You will enjoy being with you friends and doing team work. You will experience some easy and enjoyable sides of the question.", "You are truely keen on your tastes in your lifestyle. You have been trying to see the enjoyable sides of the question. You enjoy life to your best. You act freely and avoid bothering yourself much.", "You are an easygoing person. You are full of joy of life. You enjoy the question in some ways. You have been trying to discover the exciting sides of the question and enjoy yourself.", "You are fun to be with and keen on your friends. You enjoy being with your friends and having fun. You reflect your joy of life on your lifestyle. You follow all social activities closely.", "You should have fun and enjoy being with your friends. Do not hide your feelings away. You can display all your sense of humour.", "Relax and enjoy life. Try to see the enjoyable side of the question. You should feel that you are full of joy of life.", "Try to see the enjoyable sides of the question. Use your sense of humour. Have funny conversations with the people and spend time together with your friends. Arrange some parties with your friends. Try to enjoy life as much as you can."},
            {"You will have peace of life both inside and outside yourself. The time when you will have success in human relationships is getting closer. The warm relationship between your friends connected with the question and you will get stronger. The success you have had in your social life will help you feel happy.", "You have carried your ties with your friends involved with the question up to a more sincere level. You will have no frustration or delusion in terms of your ties with them. You have managed to overcome your past worries.", "The warm and sincere atmosphere you have with your friends makes you really happy. That you are in harmony with the outside world makes you at peace with yourself inside as well. You are filled with happiness. You feel secure with your friends. It seems you have learned to deal with the depressive moments.", "Your friends see you as a sincere person. You benefit from your positive behaviours. You ended some problems you lived with your friends.", "You regarded as someone who appreciates their friends and responds sincerely. You have been collecting the fruits of the positive energy you dissipate around. You have put an end to some of the clashes with some of your friends.", "Share all your feelings and what you feel inside with your close friends. Be open to them and share all you have with them. Try to give happiness to them and share their troubles. You should act a bit more affectionately towards people.", "Get together with your close friends. Share what you think and feel inside with those around you. Show that you can feel for the troubles that your close friends have been suffering from. You should try to form sincere relationships with those involved in the question."},
            {"You are into a period when you will be making the most of your emotional skills and the power lying in your heart. This is an emotional stage in your life. During this period, you will be developing your intuitions and extraordinary power that can lead the question in the direction you wish for. You will get to know your potential better. You won't help expressing your inner feelings openly.", "You have started to get to know yourself, use your emotional skills more intensely and be more active regarding the question. You have been trying to make the most of your extraordinary potential and develop your intuitions. You can meet the problems more easily and have confidence in yourself.", "You listen to your inner voice carefully. Your intuitions guide your acts. You have been trying to develop your skills. You are interested in fine arts.", "You are being understanding and helpful. You have been trying to affect the flow of fate by using your intuitional potential. You are regarded as a sort of closed box due to your emotional intensity by the people around you.", "You should listen to your intuitions and try to develop them more. Do not try to suppress your feelings. Approach people with good intentions and tolerance and in order to help them, do not hesitate to draw on your intuitional potential.", "You should pay attention to your feelings and intuitions. You should act according to your inner voice. You should work on your extraordinary intuitional ability. You should try to use your artistic creativity regarding the question.", "Listen to your inner voice and follow what it says to you. You should not get away from your feelings. Try to develop your intuitional skills. Be sincere towards people and make use of your skills to help sort out people's problems."},
            {"You will get surprised when you realize how effective your extraordinary skills can be over the next period of time.You will be able to sense the truth behind the fog and will be able to sort out the most complicated parts of the question tactfully. Your artistic skills will be enhanced. You are into a magical period in terms of your interpersonal skills.", "You will be able to handle the problems arising from the question with the help of the inner voice very easily. You approach the problems of the people around you delicately and with empathy. You seem to be charismatic. You allow your feelings to guide you.", "You are filled with affection towards people. You have good intentions and love for them. Your feelings guide your acts quite strongly. You are very keen on artistic and extraordinary work during this time.", "You can communicate with people very effectively. You have been trying to find out solutions to the problems the people around you suffer. You approach people with sincerity and care. It seems you have devoted all your spiritual powers to the use of those around you. Your understanding creates a charismatic impression on the others.", "You should be understanding and affectionate to people. Pay attention to the problems of those around you. You hould make use of your extraordinary powers for the people around you. People should be able to have your psychic power.", "You should pay attention to your inner voice much more. You really have a psychic power. You should make use of this power more effectively and put it to the use of those who need it. Try to approach people with affection and tolerance. Pay attention to the problems of those who are close to you.", "Try to make use of your intuitions and healing affection to the benefit of those who need it regarding the question. Approach people with tolerance and affection. When you get into troubles, do not respond with extreme anger. Instead, try to be understanding."},
            {"You are about to enter a period when you will be able to handle the question with ease and in peace. All conflicts will come to an end and peace and quiet will pervade the question. You will go back to the old happy days. You will develop an interest in fine arts. You may have a new love affair in your life very soon.", "You have been acting very calmly and peacefully regarding the question. You are being guided by your emotions and feelings. You are keen on fine arts. You live up to all your promises in your work life successfully.", "You are into a quiet and peaceful period. You are filled with feelings of peace. You try approach the question joyfully. Also, there are times when you approach events in pink glasses.", "You are regarded as a person with good intentions by the people around you. The others are aware that you are trying to make the jolly sides of the question more apparent. Your joyful appearance makes the others think you are a charismatic person.", "Remain on the side of peace and approach the question with all your good intentions and respond to people with good intentions. If you try to create a harmonious atmosphere, the other will be impressed by your acts. Feel and act in a relaxed manner and stay away from stress.", "Do not get stressed out. Stay relaxed. You should have good intentions towards people. It might be useful to be a bit romantic and listen to your feelings.", "When you are confronted with problems, you should not get stressed out. Remain relaxed. Try to handle the question by way of a peaceful approach. Try to come up with solutions. You should be affectionate to your close friends."},
            {"You will have a great encouragement from the people around you. You are into a period when you will have the great care of the people around you. You may have the help of the people around you regarding the question and you may get closer to them. You may get their support and consolation when you are in trouble.", "You are in a lucky period of time when those around you will support you. You may get closer to them. You are pleased to hear that you will have some positive developments.", "You have been feeling grateful to the people around you for the empathy they showed and the support they gave you regarding the question. You are pleased that you have found a lucky support.", "You have expressed your gratitude for the support your close friends or relatives have given you. You approach the people around you with love and care. This also enables you to get positive points among people.", "You should show the people who like you and your relatives that you need their support. Try to share your troubles with them. Express it openly that you will remain grateful for the support.", "Watch the question calmly. Do not rush and do not get yourself stressed out. You should not doubt that the people around you will support you. Try to have strong ties between you and your close friends. You should not lose your hope.", "Be open to the ideas from the people around you. Such ideas may enable you to come up with brand new ideas to handle the question. Do not undermine any idea and never look down on other people. Explain the points where you fail to the people around you and do not hesitate to share what sort of help you need from them."},
            {"You will get a significant opportunity when you will be able to use all your abilities. You are entering a period with high motivation. You will focus on your question fully. You are fully motivated. You may have a great love affair.", "You are aware of the fact that you have the opportunity now you have been waiting for so long. This is also a great opportunity to show your abilities.", "You have grabbed a good opportunity to deal with the question. You don't wish to lose this chance. You wish not to lose your control over the question. You should continue being active over the question.", "You look quite active in dealing with the question. You have proved that your goals involve real opportunities. You are hardworking.", "You should give priority to your active qualities. Show that you have been actively dealing with the question. Be brave and never give in. You are just about to run into some remarkable opportunities. Try to appear enthusiastic and energetic.", "Try to be brave and enthusiastic. Carry on with your goals. You will have some remarkable opportunities. Be self-confident and determined with your goals.", "Focus all your attention on this question. You are only about to run into some remarkable opportunities. Be brave. You may benefit a great deal from exercising persuasive arguments."},
            {"You will ignore the question. There will be the time when you will avoid going into details with the question and act unbiased. You will avoid forcing yourself more than necessary.", "You have not paid full attention to the question so far. You have dealt with the question rather superficially. You are not in for hard work.", "You are avoiding hard work. You don't force your limits. You do not pay proper attention to the essence of the question and adopt the approaches from the majority.", "You avoid analyzing the question in detail, which shows that you are a rather lazy person. You do not try as much. You do not spare much time for the question. Perhaps you are going through a time of indecision.", "You must take control over the question. You must show that you have been working really hard on the question and really ambitious. You must be energetic and active. You must avoid leaving an image that is fussy about trifle things.", "You should be energetic and active. You should focus more on your question. You should not get bored working on the question. You should know that you have to do some tiring work.", "Try to be energetic. Don't avoid working hard on the question. When you get bored, think of the negative consequences if you didn't finish the work on time and even if you don't feel like doing it, try to pay more attention to the job you are doing. Try to keep on with solid steps even when you think you are being ineffective. Never forget that your steps may seem small, yet all these small steps will be built into a giant leap in the future."},
            {"You are on the verge of making big progress when you will be able to make long term plans after you complete the successful work you have carried out so far in your life. This is the time when you will have great happiness and relief. You will be extremely pleased with the work you will produce. You will have great self-confidence and respect from the others around you.", "You will be able to overcome all the hardships with your determination and optimistic attitude. You have been taking your steps in self-reliance. You have been trying to solve the question in the best possible way.", "You have self-confidence concerning the question. You have taken all the necessary steps needed so far and you have laid all the foundations. You are aware of your success and you have an optimistic outlook on the question.", "You leave the people with the impression that you have absolute self-confidence. The others believe you take your steps cautiously. You set an example to the others in your business environment.", "You should show that you have been taking your steps cautiously and determined to go on in this way. You should assess the stage in which you are now in your life from a wider perspective.", "You are in a strong position in which you can see your future easily. At this point the biggest mistake you can ever make is to get carried away by the others' opinions. You should appreciate your advantageous position and should concentrate on your long-term plans to be made.", "You should always bear in mind that the stage in which you are now regarding your question is built on solid foundations. Hence, you can foresee your future clearly. Try to appreciate this advantage properly. Work on a clear-cut long-term plan. Specify all the steps to be taken in stages and try to keep yourself in high spirits to remain dedicated to them in every stage."},
            {"You are entering a bright period of time when you will be much more active in your work and will have new experiences. You will take up a different route in your way to deal with the question. You may have new friends whilst doing this.", "You are an open-minded person. To be able to deal with the question, you are given advice by the people  around you and try different ways. You are trying to be creative in dealing with the question by setting your usual habits aside.", "You know that you have opened up a bit. You have never felt yourself this much open to the world outside you. You have been expecting to hear a different view or a more meaningful suggestion to handle the question.", "You are in search of a better solution to deal with the question. You take into consideration the views of those around you and assess them sincerely. You draw the profile of a warm-blooded person who is open to new friendships.", "Don't be reticent, try to be more relaxed. Try to be active socially speaking and make new friends. Show that you are open to suggestions from outside to sort the question out. Try to assess all serious thoughts sincerely and carefuly.", "Don't limit yourself to some outmoded way of thinking and habits. You should be open to new ideas. You should also appreciate those around you more properly. To draw borders between you and the others would be the biggest mistake of your life.", "Try to appreciate the views of those around you as they will be helpful in dealing with your question. Assess their ideas carefully and try to benefit from them. Don't ignore any serious thought. Try to remain open-minded to the outside world. Also try to socialize more often. Act like a warm-blooded person to have new friends in your life."},
            {"Your question is going through a stage when you are supposed to struggle and pay lots more attention to it. You may have some conflicts and clashes. The arguments may give rise to fluctuations in your relationships.", "You have been struggling really hard to lead the question into the direction you wish. There is a notable argument. Everyone involved has been trying to make their own wish to come true. You have been going through a busy period of time as regards your question. This struggle also helps you to develop your personal skills.", "You seem to be fully concentrated on your question. You wish to renew yourself and your environment. Yet, those involved also wish to lead you on. Hence, you seem to be experiencing a conflict.", "You give the impression of an obstinate person. You have been trying to persuade the others according to your own wishes. However, you end up appearing as a person who has been trying to struggle against those around you. On the other hand, you do not care about anything but just keep on acting the way you wish to.", "Be stubborn and competitive. Show the others that you will not back down. Try to fight as if you are in a sports competition using all your potential to win. Keep on struggling until the others are persuaded. You should never feel disuaded by anything that may distract you.", "You should feel fully motivated psychologically speaking. You should never sacrifice from your own rights and wrongs and feel the courage to do so within your heart. You should never back down but should do your utmost to make your wishes come true.", "Compare what you expect with what has been taking place. If you spot anything that is contrary to your expectations, you should keep on struggling to make your dream come true. Pressure the rival party. Imagine you are in a sports competition and act quite enthusiastically to win the game. Never feel diffident due to your rivals."},
            {"The time when you will have notable success is near. You will have a happy ending of your question regardless of the fact that you might not have deserved it. You may have a promotion, pass a test with great success, meet your lover, or may be given gifts by the person you admire.", "You tend to believe that you will soon have success. You are in anticipation of a big victory. You think that you have reached a desired stage concerning your question.", "You have great self-confidence. The fact that you will soon have great success gives you a great relief. You are truely overwhelmed by the feelings of victory.", "You are fully confident of yourself that you will succeed. You act as if you know you will indeed. You walk like a victorious commander.", "Show that the time for inevitable victory is near. Reveal that you are the winner of the game. You may get ready to celebrate your victory from now on.", "You may boast yourself as much as you wish. You are on the verge of great success. You have no more obstacles anymore. You may have brilliant news anytime sooner than you expect.", "You will soon have great victory. Celebrate the moment. As far as your question is concerned, you have covered a remarkable distance."},
            {"You are leading into a period full of dangers and risks. You may have a formidable attack concerning your question. They will try to hurt you. You may be accused of several things. There may be some who will try to make you fail in your business life. You may have various rivals.", "You are face to face with a serious threat. You know that those against you only intend to hurt you. You have loads of rivals.", "You take the attack you are facing rather seriously. You know that the bells are ringing danger. You do not let them hurt you. You are in the middlle of a great struggle.", "You have showed that you are disturbed facing several threats. You do not deprive yourself from using all you have to fight against these threats. Your rivals should be afraid of your potential. You are also not afraid of responding to those who have aimed to hurt you.", "Show that you are not afraid of fighting to survive. Don't feel scared of using the advantages of your position in any way. They should know that they will be punished severely if they ever attempt to hurt you in any way.", "Be strong and competitive. Never give up on your own rights and wrongs in case you face some people trying to hurt you. You can't only watch them to hurt you.", "As regards your question, never give those who intend to hurt you the opportunity to do so. Show fearlessly that you will take even more severe measures if they keep on threatening you. Stay in control of the question. Move on bravely and never back down. Never let them feel they are right."},
            {"You will have some remarkable changes at this stage of your question. These changes may already have begun outside of your information. You might already be anticipating them or not. You may have a surprising new contract and changes of position in your business life. You may also have some surprising improvements in your relationships.", "You have faith in the development of a rapid change regarding your question. You believe that there will be a positive development soon.", "You can feel that there are some changes taking place around you. You anticipate a rapid development concerning the question soon.", "You tend to rush a bit regarding the question. You attract the attention of the others making them feel the way you believe as far as your question is concerned.", "Never let the progress in the question be interrupted. You should show that you expect some rapid developments. Be quick and make them see your impatient. You should expect the others around you to feel alike.", "You should know that all your anticipations will come true. You will have some remarkable changes in your life soon. You should be ready for some striking surprises.", "Some remarkable developments have been taking pace regarding your question even if you are not aware of them. You should act without hesitating and rapidly. You should also motivate the others around you to live up to your expectations within the time limit you give them. You should supervise them often to accelarate the job."},
            {"You are about to take up a defensive attitude against all impending threats from outside. This urge to defend yourself will stem from your past fears and experiences. This time you will avoid facing the challenge although you will have the power to deal with them. You may resist to any offer of a promotion in your business life. Also, in your love life, you may turn your back on a new proposal to start a new relationship.", "You act too scared in the face of threats from outside. The reason for your fears is not your inability to handle them but your past frustrations. You avoid taking the steps you need to take as soon as possible", "You regard some obstacles you face as potential risks and you avoid taking steps to deal with them although you are capable of doing so. In fact, this attitude of yours is the real obstacle in dealing with the problems. You seems to enslaved by your emotions.", "You seem to be too hard on yourself and too diffident. The others around you tend to think you are too disagreeable to make progress. Your reluctance in taking the initiative may affect your business life negatively.", "You should show that you are under threat due to the course of events and that you are truely displeased. You should let everyone know that you will not do anything under the present circumstances even if you are forced to do so. You should exert your efforts to show that you are determined in your attitude.", "You should beware of the dangers. You should pay attention to all the lessons you have learned so far from your frustrations in the past. You should take cautious steps due to some imminent dangers and if necessary you should stop and just watch the events to take their course.", "As you already had some sad experiences in the past, you should be cautious in case of any risk and be patient to observe the course of the event. You should take your steps cautiously."},
            {"You will have difficulty handling the responsibility of the job you have been given no matter how much you try. Perhaps you had a quick promotion in your business life or you are truely inexperienced. You may have many hardships and may have to have a break. You may have some invincible obstacles in your relationships.", "Although you have used all your potential, you can see that nothing you have done so far is enough to handle the question. You feel like you have been overcharged and so you feel rather disturbed. You have been going through a dilemma at this stage of the question.", "Your self-confidence has been damaged a lot. You are feeling desperate. As you have taken more responsibilities than you could handle, you have been suffering.", "You seem to be inefficient in dealing with the question. This situation damages the others' confidence, respect and support in you.", "You should share it with those around you that the question has been overpressuring you. You get too tired and despite that, you have not made any progress. You should show them that you need help in dealing with the question.", "You should be prepared for the imminent burden on your shoulders. Your experience will not be enough to handle the responsibilities. You will feel overpressured. You should be strong psychologically and should try to overcome all the difficulties without having a nervous breakdown.", "You know that all the steps you take will leave you with lots of responsibilities. You should be ready for all the hardships. You should have the support of your close friends. You may also benefit a lot from a short holiday."},
            {"Your self-confidence, ambition for success and wish to have the best will be on top of everything. You will show a great deal of ambition in dealing with the question. You will be the driving force for teamwork. You will be in your best mood.", "You have been trying to be influential on the question. You act with passion and try to use your power to convince. You have lots of self-confidence.", "You have strong self-confidence. You have very strong organizing skills and have the power to convince others. Your only wish is to reach success. Your wish to get success is as strong as your passion.", "You have a strong influence on people. You can make others listen to you. You are very effective in dealing with the question. Some people may be charging you with being conceited.", "You should be inflential on the question. Aim for success and power. Be the one that organizes the events. Appear energetic and do not hide away your passions.", "You should foreground your passion in having power. You should be effective in dealing with the question. You should have a strong morale and faith in your powers.", "Plan the arrangements the question calls for and lead the others on. Try to impress the others as much as possible and do not let them get in your way. You should also be careful about your timing."},
            {"Your wish to have more work and responsibility is getting stronger. Within this period, you will get stronger and you will be very influential in your business as well as social life.", "You have had a very active role in terms of the question. Your efforts in trying to live up to your responsibilities and energetic appearance brings you success. You are getting more keen on your independence.", "You are socially active and passionate. You have been trying to leave a good impression in order for the events take the course you want. You are eager to develop personally. You are s enthusiastic for life. You want to be on good terms with people.", "You are every effective in the course of events. People think you are quite warm-hearted. You are also aware of their thoughts. Yet, you should not get conceited.", "You should show that you have been trying to develop yourself and can stand on your feet. Just show that you are savvy enough to contribute to the process when the question is being handled. Don't stand away from having responsiblities.", "You should be more effective within the course of the question. You should be active and get in charge. Try to make the best of the enthusiasm that your efforts in dealing with the question gives you.", "You should be active during the time when the question is being handled and take effective steps. You should ask for more duties and prove that you will continue developing yourself. If you can see that you have made the people around you get excited as well, then you are on the right track."},
            {"You are getting into a period of time when you will be quite enthusiastic and impatient whilst dealing with the question. You will try to put all your thoughts in action rapidly; yet, you won't manage to keep on with them. A busy period of time awaits you. You may have to change your location.", "You are too hasty and pressuring. Your impatience retards even the events that are due to occur. The fact that you pressure for the question to be realized causes a negative effect.", "You have been acting too excitedly in dealing with the question. You are impatient and too enthusiastic. You should not let your inner feelings turn into aggression.", "The fact you are impatient is too obvious. That you tend to pressure on the question to be dealt with as soon as possible pushes other people away from you and makes them get tired of you.", "You sould act bravely. In order for your wishes to come true, you should be enthusiastic and pressuring. You can shoulder all the risks, be active and struggle to succeed.", "You sould make the best of your bravery and enthusiasm. You sould motivate the others to handle the question properly. Be active, bold and daring.", "You should express all you expect from people and be demanding as well as insistent. Pressuring when necessary and not getting away from discussions may help your dreams come true."},
            {"The time when you will have some surprises is coming near. These surprises will originate not from usual occasions but they will be new unexpected events. For instance, you may have a business trip abroad and may meet some new people. You will have some exciting and colourful days soon.", "You realized that there is something new on the way. You are ready for an adventure. There are some reasons that push you to shoulder the new developments in your life.", "You are excited about having a surprise soon. You wonder a lot about what the new developments in your life will bring you. You have prepared yourself psychologically for everything you will face.", "You have showed that you are ready to welcome all surprises and that you will be pleased to add some colour to your life. You have an enthusiastic and energetic personality. You are staying away from a routine way of life.", "You should show that you are tired of the routine your question brings. Make the most of your courage and do not hide away your interest in adventure.", "You should be courageous and make the most of all the opportunities that get in your way. You should not get astonished by the things you will come across. Get ready for the days full of change.", "Be brave when you make a decision. Don't be afraid of new things. Don't act like a conservative, just appreciate all the opportunities."},
            {"You are entering a stage in your life when you will easily overcome all the hardships. Your analytical way of thinking will be very helpful in handling the question at this stage in your life. You may have some positive progress in your business life. You may also have some positive progress in your business life. If the question is related to your love life, your too sensible approach may harm the emotional side of your relationship.", "You have had some remarkable progress in dealing with the question. Your sensible approach helps you overcome the problems easily. You have been taking determined and consistent steps.", "You have taken the question very seriously. You have been trying to solve all the problems like a maths question. You are very decisive and a lot of self-confidence.", "You have proved openly that you have analytical intelligence. Others can see that you take the qustion seriously and spend a lot of efforts to solve the problems. You are regarded as a problem-solver.", "You should get involved actively to solve the problems. You should show that you can come up with proper solutions even in most complicated situtations. You should come up with new ways to handle the old problems.", "Try to be creative. This stage in your life is a suitable period when you can produce logical solutions for the problems. You should pay attention to the essence of the question and take into consideration all original ideas. You should be realistic and come up with some new solutions of your own.", "Analyze the question into its parts and try to come up with practical solutions. Be creative. Do not rush and concentrate on how you can produce some solutions of your own. You should show your determination in handling the question even under hardest conditions"},
            {"You don't make use of your feelings, logic and beliefs. Your confidence in dealing with the question is overwhelmed by your doubts. Your doubts may have been wrong. You may remain indecisive or give up.", "You avoid taking the required steps due to your skeptic and cautious nature. You are indecisive. Your skeptic nature causes a delay in handling the question properly.", "Your skeptic nature gets in your way when you try to look consistent. You are losing your self-confidence. You block your intuitions. Your mood may prevent you from acting appropriately.", "You are always hesitating. The fact that you have little self-confidence disuades you from seeing the solutions and this eventually causes the others to lose their faith in you. Your indecisiveness has made you unable to move on.", "You should not take quick steps. You should prove that you analyze every solution to every question in detail. You should act cautiously.", "Whilst dealing with the question you should act cautiously and act skeptically. You should analyze the question in detail and try to understand the question from all sides.", "You should not ignore your fears and worries regarding the question. You should not forget that you may face some risks or get into a trap. Act skeptically in the face of every incident. You should never act promptly. If you have doubts, just look into the question. Look for evidence before you cast your doubts aside."},
            {"You have to take some logical decisions which will hurt you emotionally. You will suffer spiritually due to your decisions and acts. You may need to have some rigid changes in your business life and have a break-up in your love affair.", "You had to take some hard steps regarding your question. You have been struggling with your feelings. However, from an objective standpoint you had to do it.", "You have worn yourself out a lot with the things you had to do. You also feel a little guilty. What you want to do clash with what you have to do.", "It can be observed that all you have done has worn you out a lot. You are considerate and realistic. You know how to deal with your feelings when necessary.", "Show that some steps you have taken have hurt you, but you will never give up acting like this. Warn those that you have to confront and never give in. Act decisively.", "Be ready for an emotional breakdown. You will have to take a very upsetting step. Try to share all your troubles with the people around you and never give up on your decisions.", "Be brave when you have to take some challenging steps and do the thing you are supposed to do. You should show that you are determined regarding the question. Follow your wisdom and ignore your emotions at the time."},
            {"You will enter a phase soon when the developments regarding your question will slow down. Even if you try really hard to move on, that will be of no use. Trying to push it on may drift you into desperation. You may have to hear about an illness.", "You see that no step you have taken so far shows its effect. The process regarding your question has really slowed down. You are unsure about how you should move on.", "You appear as if invaded from all sides. Your efforts do not mean anything. You are perplexed and feeling helpless. If you try to push your luck, you may fall into a desperate mood.", "You have been truely ineffective regarding the question. Your efforts mean nothing. You cannot move on. You have been struggling.", "You should show that you are tired because of feeling helpless about the question. Your efforts have culminated in no formidable result, so you know making another attempt will get you nowhere. You should not waste the last chance of moving on with your question.", "You should not feel helpless because there is no change regarding the question. You should not isolate yourself to desperation. You should keep yourself busy with some other things.", "You will have wasted all your efforts. You won't have the power to put an end to your desperation. You should know that you cannot get over the dead-end regarding your question. A short holiday may be helpful. You should try to find something else to keep you busy until everything is sorted out."},
            {"You are entering a period of chaos and flux. You may have betrayal and disappointment. Mutual understanding between couples may be harmed. You may take shelter in violence to defend yourself.", "You are in the middle of a big strife. You flare the conflict up through your rigid attitude. The steps you take risk yourself. You are trying to justify all your acts.", "You think you are invincible. You abode a great deal of anger within yourself. You have lost all your self-control. You try to justify your wrongdoings by coming up with logical explanations.", "Don't hesitate to get into a big struggle. You should show that you are strong and cannot be defeated easily. After you have others see your powers, you should also make them realize that this struggle gives even the winner no more than a false victory.", "Be strong. Have self-confidence and don't feel afraid of your rivals. You have to go through a big struggle to handle the question. Don't step back.", "You should act bravely. Have trust in yourself and your achievements. You have to go through a challenging struggle regarding the question. Try to come to terms with your situation and don't force your rivals.", "Don't feel shy and scared regarding your question. Take all the required steps. Get involved in the war waged by your rivals bravely. You have to fight a war regarding your question. You need to be cautious against all traps."},
            {"You will step into brand new areas regarding your question. This search for something new will also arise anxiety and curiosity. For this reason you may not need to cut off all your ties with the past. However, this will not be possible. You may go through some big changes within your work and friends circle.", "You have started to realize the changes the question requires. You have been sorting your environment and habits and ideas once again. You may feel a bit hesitant.", "Even if you may feel a bit hesitant because of being in a totally new environment, your obligations and adventerous nature outweighs everything else. You struggle to get to the new. You are aware of the fact that you need to break up all your ties to the past.", "You seem to be a little open to changes and a little hesitant of the changes taking place. Whilst trying to keep your ties with your past and meanwhile trying to get to the new may be regarded as being indecisive. You need the help and support of those around you to handle the question.", "You should be open to changes and show that you can try brand new approaches in dealing with the question. You should be open to the suggestions from other people. You should be open to others's ideas. You should not hesistate whilst taking your steps.", "You should not stick with your present feelings strictly and be open to try a new approach in dealing with the question. This will require a bit of courage. Working on what might be the new ways to deal with the question will provide you with the required courage. You should never hesitate but move on.", "The ways you have tried so far are of no use anymore. It's time to develop a new approach regarding the question. Be open to all brand new ideas. Clarify all the possibilities before you. You should list up all the possibilities and make use of those that will provide with lots of advantages."},
            {"You are entering a period full of lies, betrayal and frustration. You may be cheated. You may also cheat on yourself. You may be avoiding to see and give voice to some facts regarding your question.", "You are trying to profit from the situation by taking advantage cleverly and by cheating. You hurt those around you acting in this manner. However, all the things you have done to hurt others may hurt yourself as well. You are aware of the fact that you have been acting wrongly.", "The feelings you voice do not reflect your real emotional state exactly. You do not express the way you feel but what the other wishes to hear. The truth is that you have been trying to legalize your misdeeds within yourself. You are trying to make your cunning acts look innocent.", "You have been drawing a cunning portrayal of yourself regarding the question. You have lost your self-respect in the eyes of the others. The others are aware of the fact that you have been trying to avoid discussing the main issue and some other minor issues. You have made the others believe that you have been ignoring the truth.", "You should act cunningly regarding the question. You have to deal with the question the way you wish. You should try to divert the others's attention to your own path. Do not forget that you are in an environment full of tricks.", "You have been moving on a ground full of tricks. You have to manage to stand up in this environment. You may need to play a few tricks yourself. You have to do your best.", "You have to be even more cunning than the others around you to be able to stand on your feet. Don't hesitate to play a few tricks. Be extremely cautious against some other games being played against you."},
            {"You will have to suppress some nice things inside you. You have avoided developing some of your traits. You have entrapped yourself withing the borders you have yourself drawn. There may be some facts which you have been hiding away from your partner regarding the question.", "You have hidden some of your striking traits. You are hesitant about opening up to the world outside. The reason might be shyness and cowardice. You have not done everything to sort the question. There are some things which you have not shared with those around you yet.", "You have isolated yourself partly. You are not comfortable with opening up. You are shy and scared. You are having difficulty getting over your principles.", "You are diffident. You avoid opening yourself up. You leave the others with a shy image of yourself. You are ineffective in making progress.", "You should hide a little away. Don't open up altogether. Learn to handle your actions properly. You may need to stay away a bit and watch the course of events from outside without getting involved personally.", "You have to remain in control. You should not open up altogether. You do not need to display all your traits. You should not feel obliged to prove anything.", "If you want to reach your goals regarding the question, you need remain in control of yourself. Keep the traits which you might find wrong to display to yourself. Do not try to prove yourself to some people."},
            {"The days that will bring sadness and agony and the sleepless nights are getting closer. You are entering a period when you will have too much unhappiness regarding your question. You may hear of illnesses or financial losses at this time. You may have to go through a concientious grief. You may get upset after beig dumped by your lover.", "You are having hardships. You are surrounded by some truely sad events that cause you to get sleepless. You are in fear and do not know what you can do. Also, you have lost your self-confidence.", "Your grief and sadness makes you really upset. You are suffering from anxiety. You know that you need to define the part of the question that most worries you. It might be better to identify the sources of your fears and work on them before you took a wrong step.", "You are very worried. You have been sleepless for a few days now. You look too reticent. People can notice clearly that you have been suffering a lot lately.", "Do not try to hide your worries away. Try to share all your troubles with those close to you and make the best of their advice. You have to survive your agony. Try to get together with your friends who can share your troubles.", "You have been going through a period when you have to handle some troubles and agony. You should share all your feelings with the people around you and try to overcome them in this manner. You should feel strong spiritually.", "You have to struggle with the sad events hanging over you. Share your troubles with your close friends. If the agony you have been suffering from stems from your psychology, then you should believe that you have a strong personality. If the source of your agony is the outside world, then you will need to keep yourself busy with some other work."},
            {"A very serious end is the on the way. You may have to confront death, resignation or a break-up. In every case, you will have a radical change.", "You have decided that you need to stay away from the question. In order to remain outside of the question you have been through a serious break-up. You have done all you could. You have been taking some decisive steps by suppressing your feelings.", "You do not pay attention to your feelings anymore regarding the question. You have been taking steps listening to your logic. You have had to go through some hard stages in your life.", "You have showed your determination clearly and you have bidden fairwell to some things that would never change. You are too realistic and you seem to be too far away from being emotional. Your attitudes are too rigid and away from any reconciliation.", "You should act decisively and clearly. It is time you put an end to the question. You should be decisive and should sacrifice from your beliefs. Do whatever your logic tells you to do. There is not much sense in hearing what those around you might tell you to reconcile at this time.", "You have to put your emotions aside at this stage of your life. You should act using your logic. You should be realistic and determined.", "You need to be determined and decisive to get over the question. You know what you need to do. Just follow your logic but nothing else. Don't hear the advice that asks you to be open to changes. Just follow your own logic. It is too late for some things."},
            {"You are in a period when you can handle all difficulties with your clever attitude and impress the other people as a problem-solver.You will not have any difficulty generating original solutions to problems. You will analyze the question analytically and will come up with original solutions. The time when you will be up to the task very effectively is getting close.", "You have been using your intelligence very positively and creatively. You take extremely wise decisions and put them into action very effectively. You use your comunicative skills to its best and are appreciated by your friends in your private life.", "You have not given proper attention to your feelings lately. You have been struggling to deal with all your problems by using your logic only. You do not pay attention to the emotional problems of those around you\u00c4\u00b1.", "You remain distanced to the people around you. You make the others believe that you have been dealing with the question too mechanically. The fact that you have succeeded in the question must not mean that you can look down on the others.", "Pay proper attention to the question. Deal with the question like a mechanical problem and show the others that you have been handling the question objectively like a maths problem.", "You are in a period when you should not give your feelings a priority. You have to deal with the problem by using your logic and wisdom. Do not get carried away by your spiritual status or the feelings of the other people around you.", "You should take only reasonable steps at this stage of your life regarding the question. List up all the consequences you might have to suffer regarding the question and then cross out those all the negative ones and pick the one that will be the best for you. You should never get carried away by your feelings."},
            {"You are in a period when you will act wisely and analyze the question in meticulous detail. You will get the opportunity to make remarkable progress by using your logic and creative power. You will be able to see the intentions of those clearly.", "You have analyzed the question in detail and have taken really clever steps. You have read the intentions of those around you correctly, and have been able to predict their acts beforehand. You have been coming up with creative solutions to the question.", "You have absolute self-confidence. Your creative solutions enable you to contribute to the process of dealing with the question. You are open to changes and you take into consideration all the possibilities in dealing with the question. Your interest in learning and developing yourself is extremely strong.", "You have made others see you by analyzing the question in detail and coming up with logical solutions. The fact that you are open to new ideas and you do not refuse but take into consideration all the suggestions is regarded as quite positive.You make it too evident that you have absolute self-confidence.", "You should show that you are open to all new ideas. You should analyze the question from an analytical point of view. You should display all your creativity. You should pay attention to the fact that people respect you. You should not let others walk out on you.", "Trust yourself. Do not hesitate to analyze the question in detail. Also, pay attention to the ideas of the others and their suggestions. You are in a period when you can use all your creativity and problem-solving ability effectively.", "Analyze the question in a way like it is a maths problem. Read it in detail and try to generate logical conclusions and creative solutions. Be open to all the suggestions from the others. It will leave a positive impression on the others if you act bravely expressing all your thoughts."},
            {"The period when all your warm relationships will turn sour and there will be too much thrill and strife. You may have to experience various tricks. You will also have some enmity around you. You may have to experience a break-up in your relationships and leave some deep wounds in you and in the people you communicate with.", "You have been taking some really struggling steps. First you were one of the parties in the argument and then you have retreated to your own corner waiting for your turn. Some of your relationships have been damaged irretrievably. There is a vicious circle that affects the argument. It is very difficult to get hold of a positive and constructive result. You also know that you can be too sarcastic at times.", "You have been into some serious discussions regarding the question. You have been getting away from people and all your relationships. You have been hurt by some people.", "You have kept a distance between you and your close friends or relatives regarding the question. You have been going through a really serious argument and that you have argued with some people has not been welcomed warmly. You have been too aggressive and difficult to know.", "You should not get away from harsh arguments and you should clearly express all your thoughts. You should not let anyone play tricks on you. You should warn the people involved with the question. You should keep a distance between you and your close relatives or friends when necessary.", "You should be strict. You should be able to shoulder an argumentative environment and should be able to keep a distance between you and your close friends or relatives when needed. You need to be cautious against any claim or trick. You should have the strength to shoulder the stage the question has reached.", "First of all you should be ready and cautious against all dangers and attacks of any kind. Sometimes these turn into real obstacles before you. You should always prove that you are ready to struggle. When you feel like you need to keep a distance between you and your relatives or close friends, do not hesitate to do so."},
            {"You may have to go through a harsh argument. A storm is closing in. You will have to go through some turmoil regarding the question soon. You will be attacked verbally and will have a break-up in some of your relationships.", "You have been stuck within the argument. Some dark clouds are hanging over you. You are under attack, so you need to be extremely cautious. Some omens are already visible.", "You are being threatened and are under attack. The question is under the effect of the harsh argument going on. You have to confront some unexpected reactions from some unexpected people. The course of events paves the way for you to play your cards when you are ready.", "You ahve proved that you can defend yourself in the face of any attack. The people involved in the question are indeed stressed out. You may be giving the impression that you are the one who incites the clash.", "You must continue to struggle. You will get into a harsh argument. Show them that you are not afraid of the storm and can handle the question easily. Do not get away from any argument or being criticized.", "You should gather the power which would help you to survive a harsh argument. Be brave. You may have to confront some accusations. Try to be open to criticism.", "Do not get away from the argument due to the question. Defend yourself using all your potential. On the other hand, try to help the argument reach a consensus. Learn lessons from what the people around you tell you concerning your attitude towards the question. You should be ready for the time when they will spill all the beans."},
            {"You will be exploring everything that surrounds you from scratch. This exploration will turn into a great success you have long been hoping for. You may particularly grasp financial success regarding the question. You may either have a new job opportunity or the good news of a pay rise.", "You have at last had the opportunity that will take you to success. You have taken an important step regarding financial welfare. Your success will last for a long while.", "You are enjoying the bliss and hope after having taken some important steps in the path to success. You have been having dreams of long-term success. You have been going through a beautiful period full of luck and fortune.", "The bliss from having the opportunity to get to success can be read on your face. Your success in the question derives from realizing some opportunity to get some fortune. You must be feeling proud of yourself for this reason.", "You should work on all chances to get to financial success. There are some significant things near you waiting to be discovered so far regarding the question. You will suddenly make a big leap and have a long-term gain. Look into everything and assess every opportunity.", "You should devote yourself to the things that will help you get a good opportunity without getting bored or tired. You will get significant success and will have great happiness. Your hopes and self-confidence will reach their summit.", "Look into the job opportunities around you. Instead of inventing new things, you should think of the ways to make the most of what you already have near and around you. Look back in time and see if you can change any situation which you failed to appreciate properly in the past. Perhaps you may have the chance to go into business with a firm."},
            {"You will not pay attention to the question seriously and will not deal with it seriously. You may act a little irresponsibly. You will regard taking the question seriously as an extra burden.", "You have not paid proper attention to the developments within the question. You let the events go and you do not seem to be properly interested. You take the events as a kind of game.", "You are full of the wish to have joy like a child. You are following the question with pink glasses on. You are extremely calm and relaxed. It cannot be said that you take your responsibilities seriously enough.", "You seem to be disinterested towards the question. You look as if you take everything as a joke or a game. It is good that you act calmy; yet, your relaxed appearance can force you out the borders of the question.", "You should not worry too much about the developments that took place regarding the question. Do not bother yourself too much, relax and watch the flow of events from outside.", "You must be extremely relaxed. You should keep yourself away from the question and should avoid getting involved with the question. Do not pay that much attention to the course of events. You should keep yourself above all the changes that have been occuring. It should not be your style to have to deal with daily chores and matters.", "You should keep away from making any attempt. You should remain outside the course of events. Do not take the problems too seriously. Stay away from arguments. Do not respond to provocative acts that will try to draw you to the center of the events."},
            {"Your question is going through a new stage. You have been promoted to the level of a master. You will be making use of your qualities and personal experiences to their best. Your expertise will enable you to dominate and rule the events occuring. You will make progress in your career life. You may have a promotion.", "You have struggled a lot to develop your skills. The course of events have paved the way for a brand new opportunity. You are reaching up for a status where you will be picking the fruits of all your efforts. You are extremely in control of the question. It would not be wrong to say that you are precisely an expert in the area.", "You are extremely in control of the question. You deserve the positon where you are now undoubtedly. You have absolute self-reliance. You are excited about getting a new start at a higher position.", "You are regarded as the expert in the question. You absolutely have the skills and knowledge the question requires. You have been climbing up the ladder of success step by step. You deserve the position where you are now. You have a significant influence over the course of events.", "You should display all your experiences and prove that you deserve a higher position regarding the question. Show that you will not run away from any test. You should have absolute self-confidence and prove your ability in handling and sorting the developments as regards the events.", "Trust yourself. You have had various experiences so far. You absolutely deserve the success you have had in the path you have been walking. You are in complete control of the question. You should never get away from the tests the question brings on.", "Show your exprience whilst dealing with the problems that arise from the course of the question. Do not hesitate to get involved in the tests. Prove that you are an expert of the subject. You will be climbing up the ladder of success."},
            {"You are in the beginning of a period when you will have to restrict yourself fearing being hurt. As you are worried about taking risks, you will resist any opportunity for a promotion and will try not to lose your present career life. You will be rowing against the course of events and show a strict attitude.", "You resist change and progress. You are like stuck in your armchair. You do not have the wish to take any steps further. In order to continue moving on with the question, you have been expecting a secure opportunity.", "You have very little self-confidence. You have been looking for some formidable security to go on. You have been feeling hesitant. You must be fearing that there may be some kind of danger beyond the unknown.", "You have been dealing with the question fearfully. You have a conservative attitude that keeps you away from getting involved in the course of the events and that asks you to hold onto what you have tightly. That you avoid acting unless you are given security leaves a greedy impression on the others.", "You should show clearly that you need some kind of security that will guard you against all risks before taking any steps further. Do not get carried away by the flow of events and do not make any move easily. Show that you will make a move only if your expectations are met truely.", "You should act cautiously and guard yourself against all risks that may hurt you. Listen to your sense of security. You should not let yourself flow with the tide unless your sense of security is satisfied. You may have to suspend your potential for a while. You must be in proper control of yourself.", "Do not act rapidly and do not rush with quick decisions. Before taking any step further, list all the risks that may be looming in the horizons on a piece of paper and ask for the security that will remove all the risks. You should risk yourself before you are provided with relevant security. You should be in complete control of your acts and should not lose your self-control in any case."},
            {"The question has been going through a new phase of development. There will be distressing beginning during the period. You may have to confront a financial or a spiritual trouble. You will be face to face with some risks and will be struggling with them. You will have to incur some damage. You should not consider this turmoil as a defeat. The distress and risks you will suffer and the consequence depends on your success.", "You have reached a new stage regarding the question and have been struggling within a chaotic situation. Within this uncertainty you have trying to move on your own right path. Yet, it cannot be said that you have been taking decisive steps.", "You are full of anxiety, indecisiveness and insecurity. You are unable to see your front in the course of the question. You are bored and tired. You are a little hopeless.", "It seems you are not complete control of the developments or changes. You have difficulty catching up with the events. You are scared of the risks behind the uncertain. You look anxious and tired.", "You are in a great dead-end and turmoil. Make the others see that you have been struggling against the risks and the uncertain and that you need help. You are deeply immersed in a problem which those around you has to take into consideration.", "You are in need of a spiritual help. You have been struggling in the middle of a great chaos. Perhaps you need a little bit of encouragement. You must be strong and should never grow afraid of the changes.", "You should know that the question will get into a new phase of change and this will bring on a period of troubles and turmoil into your life. You have to be strong and continue surviving in the face of all the hardships in life. You should push forward for the sake of your goals. You need to be cautious in the event of a financial loss."},
            {"You will soon be in a period when all your hard work will culminate in great success and your financial income will increase. You will be helping the people around you. You are being quite generous. You will be understanding towards your partner and continue supporting them.", "You have been struggling to provide financial and spiritual support to those in need of help around you. You tend to share all you have with the other people. You will be encouraging the others to get to success in their career life. As regards the question, you have been acting like the eldest in the family.", "You are extremely generous. Within the course of the question you have been providing great support to those in need of it. This support is either in the form of a psychological guidance or inspiring with new and different ideas about business. You are respected by the others remarkably.", "That you are helpful and generous has made you gain lots of respect. You are tolerant towards the others. You have reservations about the others trying to surpass you. Your self-confidence makes you even more attractive. You are regarded as a noble person.", "You should be generous and help those in need to your best. You should pay close attention to the problems of those around you. Be simple and helpful. You should stay away from being vain.", "You should not depend altogether on your finances. Be helpful and generous. You should help those around you financially and spiritually as much as possible. Be gentle, kind and affectionate.", "You should support those around you about the things they need help. You should see them and help them secretly. Be understanding towards your partner."},
            {"The question has entered a phase when things will be developing rather slowly, so you need to be patient. If you keep being patient, you will experience some nice results. Your efforts in accelerating the process may culminate in some negative effects and turn everything upside down.", "You have been able to adapt to the long-term development process. You do not rush and have been acting patiently. You know that you be rewarded in return for acting so.", "You are an extremely patient person. You absolutely do not rush and wait for the events develop slowly. You have self-confidence and do not fear losing your career.", "You have been waiting calmly. You absolutely do not rush. However, do not forget that you will need to act at a certain point in the process, so you should not miss your turn.", "You should be extremely patient. You should absolutely not rush. Let the events go with the flow. You should be calm and relaxed. You should give yourself some time for the events to take their course.", "Work on your patience. You will go through a long waiting period. You should be in control of your wishes as well as potential. You should not worry because the events will progress the way you expect them.", "Wait patiently. Let the question go with the flow. You should never barge in the flow of events. The events will look as if they are about to stop developing; yet everything will move towards a positive stage. There is only one thing you need to do. You need to be in complete control of yourself and wait till the end."},
            {"You will start a job that will promise you a nice position regarding the question. This will be a bran new job area for you. You will be inexperienced in it; however, you will overcome it by your interest and curiosity. You are about to make a very positive leap regarding your future.", "You have taken some remarkable steps and you have taken a new route in terms of the question. You are inexperienced in this new route, but you have been trying to build up on your knowledge. You will have made formidable progress as long as you keep on with your work on this new route.", "You do not consider yourself as competent for the job which you have only recently started. On the other hand, you have a great appetite for learning and developing yourself. You should know that you have to keep on with your hard work patiently.", "You are absolutely inexperienced. You have just been learning the job you do. It seems you are at the beginning of a long way. However, your interest in learning and developing yourself is admired by everyone. You should keep on with your hard work patiently.", "You should exert a great deal of efforts to develop yourself. You should be hardworking. You should show that you will move on in your way patiently.", "You should be happy that you are in a road which will bring you lots of benefits. You should always be starving for more to learn and should try to develop yourself at all times. To go on with your work patiently must be your strongest side.", "You are in a new road looking for a solution to the question. You will be struggling with the developments for which you have no experience. Try to put everything you have learned in to practice. You should try to practise as much as possible. You have to continue your work without feeling bored."},
            {"You are in a very luck period. You will have a very surprising profit. This may be a job offer or an unexpected promotion. You are about to experience a development that will be above your expectations.", "You are on the verge of getting a great deal of profit regarding the question. You have made some attempts and you have been planning to get some profits. Probably the profit you will get will be well above your expectations. You may experience some surprises.", "You have been expecting to get a gret deal of profit concerning the question. Your intuitions predict a great success. Perhaps the developments that will make you happy have already started. You do believe in your luck.", "You wish for a surprising profit. You may be regarded as a little daydreamer. You have been expecting to grab a great advantage form where you are sitting now.", "You should take over some risks. There is a surprising profit at your door. You should show that you have absolute faith in your luck.", "Believe in your luck. You will have some surprising profits. Don't be shy. Do not fear taking risks. Some positive developments are on the way.", "You should not fear taking the risks. Do not fear the uncertainty. Do not forget that luck is on your side. Do not feel estranged. You should not miss some quick developments. Some unexpected positive developments are getting very close to you."},
            {"The period when you will pay more attention to your routines that you spend your time with and you will enrich your spirituality even more regarding the question. You will have more success by working on the opportunities in your hands. You will make progress in your business life.", "You have dealt with the question very carefully and you have been aware of the results arising from your usual attitudes only recently. You have been trying increase your influence on the question by making the most of your awareness. You pay attention to everything so that you can notice the different sides of your routines.", "You are closely interested in the ordinary work you do. You do not get tired of looking into the details and try to concentrate on the work. You act cautiously and cleverly.", "You are closely interested in the work you have been doing. You pay attention to the details. You do show that you can have more success only by developing the different sides of the job which you have been dealing with.", "You should give up regarding the work you do as too monotonous and pay more attention to it. You should show that you have been trying to learn some new things and develop yourself. You should try to develop your personal skills.", "You should be interested in the work you do and a great researcher. You should be open to the new opportunities your work will create.", "Go over your routine work regarding the question once more. Look into the other effects your work creates. Think about what else you can do. By having variety in your routine work, try to improve your influence on the question. This would also help develop yourself spiritually."},
            {"You are getting into a period when you will be analyzing some profitable opportunities and taking successful steps regarding the question. You will fix yourself some short-term goals and will achieve all of them. You will adopt yourself a very earthly and realistic success role model. You will do all by really enjoying them. You will getting into a successful and positive stage in your life.", "You have signed lots of various achievements by taking extremely realistic and formidable steps. You approach the question with a realistic point of view like one who knows what they want. You are getting closer to your long-term goal by piling up your short-term goals. You take delight in not getting involved in new adventures but rather appreciating what you have in your hands presently. You act patiently and cautiously.", "You like making progress patiently and safely. You attach a great deal of importance to achieving your goals. You are very much keen on your work. You enjoy being successful and praised. However, you are a bit envious.", "You are very keen on your job. Instead of getting involved in new adventures, you try to appreciate what you have in your hands presently. You intend to contribute to the question meaningfully. You get closer to your long-term goals patiently and slowly.", "Don't rush. Trying to get to your goals immediately would be too adventurous. You should show that you are a realistic person. Show that you pay more attention to reaching the goals you can handle. You must appreciate the opportunities the question will provide you with.", "Be patient. Do not rush into getting great success shortly. Take the question seriously. Focus on winning and pay attention to financial success.", "Decide on some short-term goals regarding the question and work on them hard. Instead of getting involved in a new adventure, try to appreciate what you have in your hands. You must build up permanent success. Pay attention to financial success and working really hard on your goals, try to have financial success in your life."},
            {"You will move away to ponder on the future of the question and to take decisions on your own status. You are getting into a productive period when you will be forming the foundations of your permanent activities in the future. You may go over all your career plans. You may start making marriage plans.", "You have moved into your corner and you have been working on some decisions related to what sort of position you need to develop. You have been working on long-term plans. You have been assessing yourself, your skills and your wishes from scratch.", "You are in a period when you are extremely calm and reserved. You have moved into your own corner. You have been trying to make molg-term plans. You have been assessing the question in detail.", "You look thoughtful, calm and cold-hearted. You have been working on the question from scratch. You have been making long-terms plans. You look thoughtful, yet you are open to all suggestions from outside.", "You need to ponder on the question in detail once again and assess it from scratch. You should move into your corner and devote yourself to making long-term plans. You should show that you are open to the suggestions from those around you and will assess them sincerely.", "You should concentrate on your expectations, goals and long-term success plans reagrding the question. Remain open to all the suggestions from the people around you and assess all of them sincerely. Do not rush and try to take healthy decisions. You should be honest to yourself.", "You should retreat to your own corner quietly, decide on what you expect from the question and work on the steps that will lead to your expectations. Assess all the ideas from the people around you sincerely. After having determined the path you will need to take, you should work on the critical process you will have to go through and a long-term action plan."},
            {"You are soon into a busy work period when you will be creating new things. You will generate values that will form the very strong foundations in the long-term after working on the question hard and devotedly. You will come up with new business ideas and will strengthen your social ties.", "You have determined some long-term plans and you have been working hard in order to take the steps that will form the foundations of these plans. All you have done so far promises significat success. You seem to have concentrated fully on your work. You spare no time for anything else other than your work. You know that you will benefit from all you have done so far greatly in the long term.", "You are in a period when you have pushed all your emotions aside and have been acting in the light of your logic. You seem to have fully concentrated on your work. You are into work that nobody would dare to do and you are determined to go on with it. You have long-term hopes and expectations. You get the power of enduring this heavy tempo from your hopes.", "You have been doing an extremely tiring job. You have a high level of enthusiasm in your work. You would not be able to deal with it otherwise. You seem to be really hardworking and determined. You keep on with the work you have in order to complete it as soon as possible. You are highly determined.", "You should show that you are ready for any challenge so that you can help form a positive atmosphere in the long-term. You should display all your diligence, enthusiasm and decisiveness. You should prepare the environment for the hard work. You should keep yourself all busy with hard work.", "You have to dedicate yourself to work for a while. Do not listen to your feelings during this time. You should use your logic. Do not leave your work when you get bored. Even if it feels too hard at times, you should keep working hard. You have to be firm in order to shoulder the heavy workload.", "You are supposed to focus on your hard work. If you complete the work you have been doing, you will gain a long-term advantage. You have to keep on with the hard work and try to finish it with extraordinary dedication. This is a really hard period; yet, you will succeed. Try to encourage the other people around you into this hard work as well."},
            {"The days full of good luck and fortune are getting closer. A great opportunity will soon knock on your door. You will either have a significant experience or have a great support from someone regarding the question. You will gain long-term success.", "You have had a great support lately. This support has provided you with a great opportunity. You are aware of the fact that you will make reasonable progress by making the most of this opportunity.", "You have strong intuitions. You know that you will have a great opportunity in the long term regarding the question. You have been making the most of your success. You have been trying to benefit from all support fom outside to your best.", "You leave the impression that you are a socially active person as you try to make the most of every opportnity that comes in your way. You show that you appreciate all support that is provided to you in the best possible way. You are very successful in taking the steps that will bring success in the long-term.", "Show that you need the support that will help you get success in the long term. This opportunity is somewhere very close to you. Act like an inspector. Share all your thoughts related to the steps that need to be taken as well as your question with those around you sincerely. Explain the support you need in order to realize the plans that will help solve the question to the people you know. Volunteer to pioneer for the progress.", "Be open to the help from outside. You should look into how you can obtain the support you need. You should be wishing to pioneer and be the driving force for those around you regarding the need to make progress and taking reasonable steps.", "You will have a great support that will enable you to reach your goals regarding the question. List the steps you need to take to get to your goals and the support you need to realize them. Share your goals and needs with the people around you openly and try to get the support that will help you reach the success."}};
        // One chosen text per position. Its length comes from cardIndices, which is 7.
        String[] chosen = new String[cardIndices.length];
        for (int i = 0; i < cardIndices.length; i++) {
            // The row is the card and the column is the position. If cardIndices[0] is 13,
            // position 0 takes readings[13][0]. An index outside the readings rows throws
            // ArrayIndexOutOfBoundsException and stops the load before any image is read.
            chosen[i] = readings[cardIndices[i]][i];
        }
        // Replaces the placeholder array. wrapLines later consumes these strings in place.
        canvas1.cardTexts = chosen;
        // Demo build: only the first position's reading is shown
        for (int i = 1; i < canvas1.cardIndices.length; i++) {
            // This text goes through the same wrapping as a real reading, so it takes a few
            // display lines under each heading.
            canvas1.cardTexts[i] = "Not available in this demo version. Please buy the full version of Mobile Tarot to read this card.";
        }
        // If any of the six images fails to open, an Alert is shown and the images after the
        // failed one stay unset. The method then carries on rather than returning.
        try {
            // The resource names come from tarot fields, so the images are whichever files tarot
            // names.
            canvas.backgroundImage = Image.createImage(canvas.tarot.arkaplanresmi);
            canvas.subHeaderImage = Image.createImage(canvas.tarot.altcubuk2resmi);
            canvas.font1Image = Image.createImage(canvas.tarot.font1resmi);
            canvas.font2Image = Image.createImage(canvas.tarot.font2resmi);
            // Path fixed in this class rather than read from tarot like the images above.
            canvas.menuSelectImage = Image.createImage("/resimler/menusecim3.png");
            canvas.arrowsImage = Image.createImage("/resimler/oklar.png");
        } catch (IOException e) {
            Alert alert;
            (alert = new Alert("Error:", "Can't open image file.(1)", null, null)).setTimeout(Alert.FOREVER);
            // getDisplay takes the MIDlet, so tarot must be the running MIDlet instance.
            Display.getDisplay(canvas.tarot).setCurrent(alert);
        }
        // Called with the current canvas width and the bar's own height. paint later draws the
        // result anchored to the real bottom edge.
        canvas.subHeaderImage = ImageScaler.scale(canvas.subHeaderImage, canvas.getWidth(), canvas.subHeaderImage.getHeight());
        // Row index is the spread position. It must line up with the column used in readings,
        // because wrapLines prints labels[i] directly above cardTexts[i].
        canvas.labels[0][0] = "Approching Risks And";
        canvas.labels[0][1] = "Opportunities:";
        canvas.labels[1][0] = "How You Acted Till";
        canvas.labels[1][1] = "Today:";
        canvas.labels[2][0] = "Your Feelings Till";
        canvas.labels[2][1] = "Now:";
        canvas.labels[3][0] = "How You Are Seen in";
        canvas.labels[3][1] = "This Problem:";
        canvas.labels[4][0] = "How You Have To Be";
        canvas.labels[4][1] = "Seen Now:";
        canvas.labels[5][0] = "What You May Feel";
        canvas.labels[5][1] = "From Now:";
        canvas.labels[6][0] = "What You Have To Do";
        canvas.labels[6][1] = "In Future:";
        // Needs labels, cardTexts and cardIndices in place, so it must come after the label setup.
        // It runs once per load because it shortens cardTexts as it goes.
        canvas.wrapLines();
        // Seven arrays of 2160 ints, all zeros until getRGB writes them.
        canvas.cardPixels = new int[canvas.cardCount][canvas.cardWidth * canvas.cardHeight];
        // Declared outside the try so that one failed image ends the loop. Cards from that index
        // on keep all-zero pixels, which drawRGB with processAlpha false paints as opaque black.
        int i = 0;
        try {
            for (; i < canvas.cardPixels.length; i++) {
                // Card image files are named with a three-digit, zero-padded index
                String number;
                // Pads card numbers to three digits: 7 becomes "07" and then "007", 42 becomes
                // "042", and 77 becomes "077". A three-digit number would pass both checks
                // unchanged.
                if ((number = new StringBuffer().append("").append(canvas.cardIndices[i]).toString()).length() == 1) {
                    number = new StringBuffer().append("0").append(number).toString();
                }
                // Runs after the first pad, so a one-digit number is padded twice and reaches
                // length 3.
                if (number.length() == 2) {
                    number = new StringBuffer().append("0").append(number).toString();
                }
                // getRGB copies the 36 × 60 region at the image's top-left into row i with scan
                // length 36. A larger image is cropped. A smaller one makes getRGB throw, which
                // ends the loop through the catch below.
                Image.createImage(new StringBuffer().append("/resimler/kartlar/k").append(number).append(".png").toString()).getRGB(canvas.cardPixels[i], 0, canvas.cardWidth, 0, 0, canvas.cardWidth, canvas.cardHeight);
            }
        } catch (Exception e) {}
        // State is reset only after all loading is done, so the first paint on the new thread
        // begins the bar at zero with texts and lines ready.
        this.loaded = false;
        this.screenState = 0;
        this.loadProgress = 0;
        this.running = true;
        // A new thread on every call, all running this same run loop.
        this.renderThread = new Thread(this);
        this.renderThread.start();
    }

    /**
     * Body of renderThread. It asks for a repaint about every 100 ms while running is true.
     * repaint only queues a request, so paint runs on the event thread. Because the loading bar
     * grows one pixel per paint, it takes at least about 10 seconds to reach 100.
     */
    public final void run() {
        while (this.running) {
            if (this.running) repaint();
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {}
        }
    }

    /**
     * Draws one of two screens, chosen by screenState. In state 0 every call also advances
     * loadProgress, so paint has side effects and the bar's speed depends on how often paint is
     * called. States 1 and 2 share the reading screen and differ only in the bottom controls.
     */
    public final void paint(Graphics graphics) {
        if (this.screenState == 0) {
            // Centres a 100 px bar on the real canvas width. On a 240 px canvas barX = 70, and at
            // loadProgress 100 the bar ends at x 170.
            int barX = (this.getWidth() - 100) / 2;
            // The bar sits 40 px above the height held in tarot.ekranboyu, and the label sits 30
            // px above the bar.
            int barY = this.tarot.ekranboyu - 40;
            String label = "Loading";
            // Read from tarot on every frame instead of the copies in fields, though they are the
            // same font1 values.
            String fontChars = this.tarot.font1harfleri;
            int fontWidth = this.tarot.font1genisligi;
            int fontHeight = this.tarot.font1yuksekligi;
            int fontCharsPerRow = this.tarot.font1satirindakiharfadedi;
            // Centres the 7-character label. For example, with fontWidth 8 on a 240 px canvas:
            // (240 - 56) / 2 = 92.
            int textStartX = (this.getWidth() - label.length() * fontWidth) / 2;
            int textY = barY - 30;
            // Incremented before drawing, so the first loading frame already shows a 1 px bar.
            this.loadProgress++;
            graphics.setColor(0);
            // The whole canvas is cleared to black on every frame. Nothing from the previous frame
            // persists.
            graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
            for (int c = 0; c < label.length(); c++) {
                int index;
                // Each character is upper-cased and looked up in the glyph string, so lower-case
                // letters use the upper-case glyph. For example, if fontCharsPerRow is 10 and 'L'
                // is at index 21, the source cell is column 1, row 2. A character missing from the
                // string gives index -1 and a negative source x.
                int col = (index = fontChars.indexOf(label.substring(c, c + 1).toUpperCase())) % fontCharsPerRow;
                int row = index / fontCharsPerRow;
                // Anchor 20 is TOP | LEFT and transform 0 is no transform, so each glyph's
                // top-left lands at its cell position.
                graphics.drawRegion(this.font1Image, col * fontWidth, row * fontHeight, fontWidth, fontHeight, 0, textStartX + c * fontWidth, textY, 20);
            }
            // Three rows, one lighter over two darker, all ending at barX + loadProgress, form a 3
            // px tall bar.
            graphics.setColor(158, 255, 234);
            graphics.drawLine(barX, barY, barX + this.loadProgress, barY);
            graphics.setColor(112, 177, 255);
            graphics.drawLine(barX, barY + 1, barX + this.loadProgress, barY + 1);
            graphics.drawLine(barX, barY + 2, barX + this.loadProgress, barY + 2);
            // At 100 the canvas moves to the reading screen and drops the loading font.
            // serviceRepaints makes the reading screen appear immediately. The return skips the
            // LoadingAnimator below.
            if (this.loadProgress >= 100) {
                this.screenState++;
                // font1Image is used only in state 0, so it is not needed again until loadReading
                // reloads it.
                this.font1Image = null;
                this.repaint();
                this.serviceRepaints();
                return;
            }
            // Constructed with this canvas on every loading frame before the bar reaches 100.
            new LoadingAnimator(this);
        } else {
            // Tiles start at 0,0 and repeat across and down until 240 × 320 is covered. A tile
            // that overhangs an edge is clipped by the canvas.
            for (int y = 0; y < this.screenHeight; y += this.backgroundImage.getHeight()) {
                for (int x = 0; x < this.screenWidth; x += this.backgroundImage.getWidth()) {
                    graphics.drawImage(this.backgroundImage, x, y, 20);
                }
            }
            // Anchor 36 is BOTTOM | LEFT, so y = getHeight() puts the bar's bottom edge on the
            // real bottom of the canvas.
            graphics.drawImage(this.subHeaderImage, 0, this.getHeight(), 36);
            graphics.setColor(0);
            // The box is filled first and then outlined. drawRect covers one pixel more in each
            // direction than fillRect, so the gray frame closes around the black area.
            graphics.fillRect(this.marginX, this.marginY, this.boxWidth, this.boxHeight);
            graphics.setColor(96, 96, 96);
            graphics.drawRect(this.marginX, this.marginY, this.boxWidth, this.boxHeight);
            String title = "Your Reading";
            // >> binds more loosely than -, so this is (240 - 12·fontWidth) / 2. With fontWidth 8
            // the 12-character title starts at x 72.
            int titleX = this.screenWidth - title.length() * this.fontWidth >> 1;
            int titleY = this.marginY + 5;
            for (int c = 0; c < title.length(); c++) {
                int index;
                int col = (index = this.fontChars.indexOf(title.substring(c, c + 1).toUpperCase())) % this.fontCharsPerRow;
                int row = index / this.fontCharsPerRow;
                // Drawn from font2Image with the font1 metrics and glyph string, which works only
                // if both font images share one layout.
                graphics.drawRegion(this.font2Image, col * this.fontWidth, row * this.fontHeight, this.fontWidth, this.fontHeight, 0, titleX + c * this.fontWidth, titleY, 20);
            }
            // The same flag moved textY in loadReading, so pictures and text position always
            // agree.
            if (this.tarot.kartresimdurumu) {
                // Drawn from the outermost card inward. Card 4 (x 162–198) is drawn after card 6
                // (x 192–228) and covers their 6 px overlap, and card 0 is drawn last, on top of
                // the fan.
                for (int c = this.cardCount - 1; c >= 0; c--) {
                    // processAlpha false means every pixel is drawn opaque, including any
                    // transparent ones in the source image.
                    graphics.drawRGB(this.cardPixels[c], 0, this.cardWidth, this.cardX[c], this.cardY[c], this.cardWidth, this.cardHeight, false);
                }
            }
            // With pictures on: (5 + 280 - 104) / 15 = 12 rows. With pictures off: (285 - 45) / 15
            // = 16 rows. Integer division drops the partial row.
            this.visibleLines = (this.marginY + this.boxHeight - this.textY) / this.lineHeight;
            // Near the end, fewer rows are drawn. For example, with lineCount 40 and scrollOffset
            // 30, 12 becomes 10, so the loop never reads beyond the filled lines.
            if (this.scrollOffset + this.visibleLines > this.lineCount) {
                this.visibleLines = this.lineCount - this.scrollOffset;
            }
            for (int c = 0; c < this.visibleLines; c++) {
                int x = this.textLeft;
                int y = this.textY + c * this.lineHeight;
                // Glyph by glyph with the same lookup as the title. Nothing clips a line to the
                // box, so width is kept only by the wrapping done earlier.
                for (int d = 0; d < this.lines[this.scrollOffset + c].length(); d++) {
                    int index;
                    int col = (index = this.fontChars.indexOf(this.lines[this.scrollOffset + c].substring(d, d + 1).toUpperCase())) % this.fontCharsPerRow;
                    int row = index / this.fontCharsPerRow;
                    graphics.drawRegion(this.font2Image, col * this.fontWidth, row * this.fontHeight, this.fontWidth, this.fontHeight, 0, x + d * this.fontWidth, y, 20);
                }
            }
            // Arrows appear only while scrolling is allowed. In state 2 they are replaced by the
            // prompt.
            if ((this.screenState == 1)) {
                this.arrowFrames[0] = 0;
                // arrowFrames[0] becomes 1 once the last line is visible, and arrowFrames[1]
                // becomes 1 at the top. Each flag shifts its arrow's source region by half the
                // image width.
                if (this.scrollOffset + this.visibleLines >= this.lineCount) this.arrowFrames[0] = 1;
                this.arrowFrames[1] = 0;
                if (this.scrollOffset == 0) this.arrowFrames[1] = 1;
                // First arrow: source x = frame · w/2, width w/4, drawn 8 px left of centre with
                // anchor 33 (BOTTOM | HCENTER), 2 px above the bottom. With a 64 px wide image,
                // frame 0 reads x 0–15 and frame 1 reads x 32–47.
                graphics.drawRegion(this.arrowsImage, this.arrowFrames[0] * (this.arrowsImage.getWidth() >> 1), 0, this.arrowsImage.getWidth() >> 2, this.arrowsImage.getHeight(), 0, (this.screenWidth >> 1) - 8, this.screenHeight - 2, 33);
                // Second arrow reads quarter 1 or 3. With a 64 px wide image, x 16–31 or x 48–63.
                // It is drawn 8 px right of centre at the same height.
                graphics.drawRegion(this.arrowsImage, (this.arrowsImage.getWidth() >> 2) + this.arrowFrames[1] * (this.arrowsImage.getWidth() >> 1), 0, this.arrowsImage.getWidth() >> 2, this.arrowsImage.getHeight(), 0, (this.screenWidth >> 1) + 8, this.screenHeight - 2, 33);
            }
            // Anchor 40 is BOTTOM | RIGHT at x 240, so the lower 16 × 10 mark sits flush in the
            // bottom-right corner on every frame after loading.
            graphics.drawRegion(this.menuSelectImage, 0, 10, 16, 10, 0, this.screenWidth, this.screenHeight - 2, 40);
            if ((this.screenState == 2)) {
                // 18 characters, including '?', which must be in the glyph string like every other
                // character drawn.
                String prompt = "Save This Reading?";
                // Centred the same way as the title: with fontWidth 8, (240 - 144) / 2 = 48.
                int x = this.screenWidth - prompt.length() * this.fontWidth >> 1;
                // The text's bottom edge sits 1 px below the top of the sub-header bar when
                // getHeight() is 320, since the bar occupies the last getHeight() rows from its
                // top down.
                int y = this.screenHeight - this.subHeaderImage.getHeight() + 1;
                for (int c = 0; c < prompt.length(); c++) {
                    int index;
                    int col = (index = this.fontChars.indexOf(prompt.substring(c, c + 1).toUpperCase())) % this.fontCharsPerRow;
                    int row = index / this.fontCharsPerRow;
                    graphics.drawRegion(this.font2Image, col * this.fontWidth, row * this.fontHeight, this.fontWidth, this.fontHeight, 0, x + c * this.fontWidth, y, 36);
                }
                // The upper mark of menuSelectImage goes in the bottom-left corner, 1 px in from
                // the edge, only while the prompt shows.
                graphics.drawRegion(this.menuSelectImage, 0, 0, 16, 10, 0, 1, this.screenHeight - 2, 36);
            }
        }
    }

    /**
     * Handles the leave key, which works in every state including loading, and up/down scrolling,
     * which works only in state 1. It is synchronized on this canvas, but paint is not, so a
     * scroll can change scrollOffset between two paints.
     */
    protected final synchronized void keyPressed(int keyCode) {
        int gameAction = getGameAction(keyCode);
        // Right soft key or '#' returns to the game screen
        if (keyCode == this.tarot.sagSoftTusu || keyCode == KEY_POUND) {
            // Set before the display switch so that the hideNotify it causes keeps the music
            // playing.
            this.paused = true;
            // Requires that setTimer has stored a timer.
            this.timer.cancel();
            // The game canvas's fields are set before it becomes current, so it resumes with this
            // canvas's sessionIndex.
            this.tarot.gameCanvas.loaded = true;
            this.tarot.gameCanvas.sessionIndex = this.sessionIndex;
            // With the initial sessionIndex of 1, the game's cardOffset becomes 27.
            this.tarot.gameCanvas.cardOffset = this.sessionIndex * 27;
            this.tarot.gameCanvas.setFullScreenMode(true);
            // Making the game canvas current hides this one, which triggers this canvas's
            // hideNotify and releases its images.
            Display.getDisplay(this.tarot).setCurrent(this.tarot.gameCanvas);
            // Started only after it is current and in full-screen mode.
            this.tarot.gameCanvas.start();
            this.tarot.yenioyunbasladi = false;
            // Two tarot fields are reset after the hand-over.
            this.tarot.durdurmakaydi = "0";
            // Returning here keeps the same key from also being treated as a scroll.
            return;
        }
        // During loading and in state 2 only the leave key does anything.
        if ((this.screenState == 1)) {
            switch (gameAction) {
                // Up: move one line toward the start. Below zero it is pinned at 0. The return and
                // the break end the method the same way, since nothing follows the switch.
                case UP:
                    this.scrollOffset -= 1;
                    if (this.scrollOffset < 0) {
                        this.scrollOffset = 0;
                        return;
                    }
                    break;
                // Down: move one line toward the end, pinned at lineCount - visibleLines. For
                // example, with 40 lines and 12 visible the limit is 28, so the last line stays on
                // the bottom row.
                case DOWN:
                    this.scrollOffset += 1;
                    if (this.scrollOffset > this.lineCount - this.visibleLines) {
                        this.scrollOffset = this.lineCount - this.visibleLines;
                        return;
                    }
                    break;
            }
        }
    }

    // Builds the display lines: position label, optional card name, then the reading word-wrapped to the text width
    private void wrapLines() {
        // Starting the count at zero means any lines from an earlier call are overwritten from
        // index 0.
        this.lineCount = 0;
        // Each position adds two or three heading lines, its wrapped text and a spacer. All seven
        // sections together must fit in the 300 entries of lines.
        for (int i = 0; i < this.cardCount; i++) {
            // Position 0 gives "1. Approching Risks And". The next line, "  Opportunities:", is
            // indented by two spaces.
            this.lines[this.lineCount] = new StringBuffer().append(i + 1).append(". ").append(this.labels[i][0]).toString();
            this.lineCount += 1;
            this.lines[this.lineCount] = new StringBuffer().append("  ").append(this.labels[i][1]).toString();
            this.lineCount += 1;
            // Card 13 here adds the line "(Death)". The name comes from cardIndices, so it always
            // matches the text chosen for the same position.
            if (this.tarot.kartisimdurumu) {
                this.lines[this.lineCount] = new StringBuffer().append("(").append(this.cardNames[this.cardIndices[i]]).append(")").toString();
                this.lineCount += 1;
            }
            int offset = 0;
            int extra = 0;
            // Breaks while the remaining text is at least maxTextWidth wide, so text exactly 210
            // px wide is still split.
            while ((this.fontWidth * this.cardTexts[i].length()) >= this.maxTextWidth) {
                int cut;
                // Finds the shortest prefix at least maxTextWidth wide. With fontWidth 8: 8·26 =
                // 208 < 210 and 8·27 = 216, so cut = 27 and the chunk holds 27 characters.
                for (cut = 0; (this.fontWidth * this.cardTexts[i].substring(0, cut).length()) < this.maxTextWidth; cut++) ;
                String chunk;
                // Scans the chunk backward from its last character to find the last space.
                for (int pos = (chunk = this.cardTexts[i].substring(0, cut)).length() - 1; pos > -1; pos--) {
                    // A chunk with no space at all is emitted whole, and the next line starts
                    // right after it, so a long word is split mid-word. The chunk does not change
                    // inside this loop, so this case is caught on the first pass.
                    if (chunk.indexOf(" ") == -1) {
                        this.lines[this.lineCount] = chunk;
                        this.lineCount += 1;
                        offset = 0 + chunk.length();
                        break;
                    }
                    // Breaks at the last space. For "You will have the chance to deal with…", the
                    // 27-character chunk "You will have the chance to" has its last space at 24,
                    // giving the line "You will have the chance". The next line starts at "to",
                    // after the skipped space.
                    if (chunk.substring(pos, pos + 1).equals(" ")) {
                        this.lines[this.lineCount] = chunk.substring(0, pos);
                        this.lineCount += 1;
                        offset = pos + 0 + 1;
                        break;
                    }
                }
                // Drops what was just emitted. The remaining text shrinks on every pass, so the
                // loop ends.
                this.cardTexts[i] = this.cardTexts[i].substring(offset, this.cardTexts[i].length());
                offset = 0;
            }
            // The remainder, now narrower than maxTextWidth, becomes the section's last line.
            this.lines[this.lineCount] = this.cardTexts[i];
            this.lineCount += 1;
            // A single-space spacer separates sections. The space is drawn through the glyph
            // lookup like any other character.
            this.lines[this.lineCount] = " ";
            this.lineCount += 1;
        }
    }

    /**
     * Runs when the canvas becomes visible. Only while loaded is false does it start the music
     * (when tarot.muzikdurumu is set) and request a repaint. paused is cleared every time.
     */
    protected final void showNotify() {
        if (!this.loaded) {
            if (this.tarot.muzikdurumu) {
                try {
                    // The loop count of -1 is set before start. Any exception is ignored and the
                    // canvas shows without music.
                    this.tarot.muzikcalar.setLoopCount(-1);
                    this.tarot.muzikcalar.start();
                    this.tarot.muzikdurumu = true;
                } catch (Exception e) {}
            }
            this.repaint();
        }
        // Cleared on every show, so a later hide stops the music unless the leave key sets the
        // flag again first.
        this.paused = false;
    }

    /**
     * Runs when the canvas leaves the screen. When the leave key hid it, it ends the run loop and
     * releases every image and card pixel array; drawing the reading screen again would need
     * loadReading to reload them, because paint reads them without checks. An interruption, such
     * as a call or a system screen, keeps them, so the reading shows again as it was.
     */
    protected final void hideNotify() {
        if (this.paused) {
            this.running = false;
            this.renderThread = null;
            this.backgroundImage = null;
            this.subHeaderImage = null;
            this.font1Image = null;
            this.font2Image = null;
            this.menuSelectImage = null;
            this.arrowsImage = null;
            // The row arrays are released but the outer array is kept, so cardPixels itself is
            // never null after a load.
            for (int i = 0; i < this.cardCount; i++) {
                this.cardPixels[i] = null;
            }
        }
        // The music stops only when the canvas is hidden by something other than the leave key,
        // which sets paused first.
        if (this.tarot.muzikdurumu && !this.paused) {
            try {
                this.tarot.muzikcalar.stop();
            } catch (Exception e2) {}
        }
    }

    /**
     * Static setter that returns its argument, so a caller can create, store and use a timer in
     * one expression. keyPressed later cancels the stored timer.
     */
    static Timer setTimer(TarotReadingCanvas canvas, Timer timer) {
        canvas.timer = timer;
        return timer;
    }

    /**
     * Returns the timer last passed to setTimer, or null if none has been.
     */
    static Timer getTimer(TarotReadingCanvas canvas) {
        return canvas.timer;
    }
}
