import java.util.Timer;

import javax.microedition.lcdui.Canvas;

// Base of the card screen: the timer that TitleTimerStarter and GameCanvas arm on it
public abstract class AppTimerHost extends Canvas
{
	Timer zamanlayici;
	boolean zamanlayiciCalisiyor;
	// y of the sliding title, stepped by TitleTask
	int baslik_y;
}
