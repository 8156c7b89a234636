// Stands in for the B4X library B4XPages: pages by id, each page but the main page in its own
// window (Form), and the page events B4XPage_Created, _Appear, _Disappear, _Resize, _Foreground,
// _Background and _CloseRequest (awaited; the page closes only when it completes with true).
package b4j.udxlog_win;

import java.util.HashMap;
import java.util.HashSet;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.Form;
import javafx.stage.Stage;

public class b4xpages {
	private static final b4xpagesmanager manager = new b4xpagesmanager();
	private static final HashMap<String, Object> pages = new HashMap<String, Object>();
	private static final HashMap<Object, String> ids = new HashMap<Object, String>();
	private static final HashMap<Object, Form> forms = new HashMap<Object, Form>();
	private static final HashSet<Object> created = new HashSet<Object>();

	public static class b4xpagesmanager {
		public final b4xset _mstackofpageids = new b4xset();

		/** Adds the main page in the program's main window and shows it. */
		public String _initialize(Form mainForm) throws Exception {
			b4xmainpage mp = new b4xmainpage();
			mp._initialize(main.ba);
			forms.put(mp, mainForm);
			_addpageandcreate("MainPage", mp);
			mainForm.Show();
			_showpage("MainPage");
			return "";
		}
	}

	private static Object raise(Object page, String event, Object... args) {
		return BA.of(page).raiseEvent2(null, false, event, false, args);
	}

	public static b4xpagesmanager _getmanager() {
		return manager;
	}

	public static b4xmainpage _mainpage() {
		return (b4xmainpage) pages.get("mainpage");
	}

	public static Object _getpage(String id) {
		return pages.get(id.toLowerCase());
	}

	public static String _getpageid(Object page) {
		return ids.get(page);
	}

	public static Form _getnativeparent(Object page) {
		return forms.get(page);
	}

	public static String _settitle(Object page, String title) {
		forms.get(page).setTitle(title);
		return "";
	}

	public static String _addpage(String id, Object page) {
		pages.put(id.toLowerCase(), page);
		ids.put(page, id);
		return "";
	}

	public static String _addpageandcreate(String id, Object page) {
		_addpage(id, page);
		create(page);
		return "";
	}

	private static void create(Object page) {
		created.add(page);
		Form f = forms.get(page);
		if (f == null) {
			f = new Form();
			f.Initialize("", 800, 600);
			f.setTitle(_getpageid(page));
			forms.put(page, f);
		}
		Stage s = f.stage;
		s.setOnCloseRequest(e -> {
			e.consume();
			closeRequest(page);
		});
		s.focusedProperty().addListener((o, a, n) -> raise(page, n ? "B4XPage_Foreground" : "B4XPage_Background"));
		s.getScene().widthProperty().addListener((o, a, n) -> resized(page, s));
		s.getScene().heightProperty().addListener((o, a, n) -> resized(page, s));
		raise(page, "B4XPage_Created", f.getRootPane());
	}

	private static void resized(Object page, Stage s) {
		if (s.isShowing())
			raise(page, "B4XPage_Resize", (int) s.getScene().getWidth(), (int) s.getScene().getHeight());
	}

	private static void closeRequest(Object page) {
		Object r = raise(page, "B4XPage_CloseRequest");
		if (!(r instanceof Common.ResumableSubWrapper)) {
			_closepage(page);
			return;
		}
		((Common.ResumableSubWrapper) r).getObject().waitForCompletion(BA.of(page), new BA.ResumableSub() {
			@Override
			public void resume(BA ba, Object[] result) {
				if (Boolean.TRUE.equals(result[0]))
					_closepage(page);
			}
		});
	}

	public static String _showpage(String id) {
		Object page = _getpage(id);
		if (!created.contains(page))
			create(page);
		manager._mstackofpageids._add(id.toLowerCase());
		forms.get(page).Show();
		raise(page, "B4XPage_Appear");
		return "";
	}

	public static String _closepage(Object page) {
		Form f = forms.get(page);
		manager._mstackofpageids._remove(_getpageid(page).toLowerCase());
		f.Close();
		raise(page, "B4XPage_Disappear");
		return "";
	}
}
