package b4j.udxlog_win;

import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import anywheresoftware.b4j.objects.Form;
import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.stage.Stage;
import javafx.stage.Window;

/** Starts JavaFX and the program once per test run, with user.home in a temporary folder. */
public abstract class FxTest {
	private static boolean started;

	/**
	 * Synchronized and flagged, so all test classes share one program start per JVM.
	 */
	static synchronized void startProgram() throws Exception {
		if (started)
			return;
		// Set before the program starts, so the files it creates go into the temporary folder.
		System.setProperty("user.home", Files.createTempDirectory("udxlog-home").toString());
		Platform.startup(() -> {
		});
		// Without this, closing the last window would end the JavaFX platform for the later tests.
		Platform.setImplicitExit(false);
		fx(() -> {
			Form form = new Form();
			form.initWithStage(new Stage());
			return main._appstart(form, new String[0]);
		});
		started = true;
	}

	/** Runs on the JavaFX thread and returns its result. */
	static <T> T fx(Callable<T> c) throws Exception {
		CompletableFuture<T> f = new CompletableFuture<T>();
		// An exception from c reaches the caller as an ExecutionException from get.
		Platform.runLater(() -> {
			try {
				f.complete(c.call());
			} catch (Throwable t) {
				f.completeExceptionally(t);
			}
		});
		// Throws a TimeoutException if the JavaFX thread is busy for 30 s.
		return f.get(30, TimeUnit.SECONDS);
	}

	/** Waits until the condition, read on the JavaFX thread, holds. */
	static void await(BooleanSupplier condition) throws Exception {
		// Polls every 50 ms, each time on the JavaFX thread, for up to 20 s.
		long end = System.currentTimeMillis() + 20000;
		while (!fx(condition::getAsBoolean)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("condition not met in time");
			Thread.sleep(50);
		}
	}

	/** The text of the open message box, once one is open. */
	static String dialogText() throws Exception {
		String[] text = new String[1];
		// Any showing window whose root is a DialogPane counts; with several open, the last one
		// found wins.
		await(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w.getScene().getRoot() instanceof DialogPane)
					text[0] = ((DialogPane) w.getScene().getRoot()).getContentText();
			return text[0] != null;
		});
		return text[0];
	}

	/** Presses the button with the given text in the open message box. */
	static void answerDialog(String buttonText) throws Exception {
		await(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w.getScene().getRoot() instanceof DialogPane) {
					DialogPane p = (DialogPane) w.getScene().getRoot();
					for (ButtonType t : p.getButtonTypes())
						if (t.getText().equals(buttonText)) {
							((Button) p.lookupButton(t)).fire();
							// The button may not exist yet, so the search repeats until it is
							// found and pressed.
							return true;
						}
				}
			return false;
		});
	}
}
