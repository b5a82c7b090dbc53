/*
 * Runs one of seven small actions, picked by an integer kind, so a single Runnable class can be
 * posted to handlers or views for unrelated jobs. Each branch casts target and argument to the
 * types it expects, so the two objects given to the constructor must match the chosen kind or
 * run() fails with a ClassCastException. The branches deliver a font, append a transcript segment
 * or show a toast on a recording screen, run one runnable and then another, queue a session task,
 * build a date-field error message, and schedule a profile write.
 */
package app.dispatch;

import app.account.SplashNavigationAction;
import app.actions.ActionRunnable;
import app.compat.HandlerFactory;
import app.session.DispatchTask;
import app.session.Dispatcher;
import app.session.SessionController;
import app.util.AppUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.profileinstaller.ProfileInstaller;
import androidx.profileinstaller.ProfileInstallerInitializer;

import app.ads.PangleAdProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.belvotix.flashnote.engine.Segment;
import com.belvotix.flashnote.ui.RecordActivity;

import java.text.DateFormat;
import java.util.Date;
import java.util.Random;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/** Runnable that performs one of several small tasks, selected by {@link #kind}. */
public final class DispatchRunnable implements Runnable {
   /**
    * Values 0 to 6 pick a branch, and any other value falls through to the default,
    * profile-writing branch.
    */
   public final int kind;
   public final Object target;
   public final Object argument;

   /**
    * The argument order is target first, then kind.
    */
   public DispatchRunnable(Object target, int kind, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      String newline = "\n";
      Object argument = this.argument;
      Object target = this.target;
      switch(this.kind) {
      case 0:
         ((ResourcesCompat.FontCallback)target).onFontRetrieved((Typeface)argument);
         return;
      case 1: {
         // These Kotlin null checks throw if either captured value is null, before finishOnce is
         // reached.
         Ref.BooleanRef finished = (Ref.BooleanRef)target;
         Intrinsics.checkNotNullParameter(finished, "$finished");
         SplashNavigationAction onDone = (SplashNavigationAction)argument;
         Intrinsics.checkNotNullParameter(onDone, "$onDone");
         PangleAdProvider.finishOnce(finished, onDone);
         return;
      }
      case 2: {
         RecordActivity activity = (RecordActivity)target;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         Segment segment = (Segment)argument;
         Intrinsics.checkNotNullParameter(segment, "$s");
         TextView textView = activity.tvSub;
         if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvSub");
            throw null;
         }
         CharSequence text = textView.getText();
         Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
         String separator;
         // A newline goes first only when the view already has text, so the first segment never
         // starts with a blank line.
         if (text.length() == 0) {
            separator = "";
         } else {
            separator = newline;
         }

         textView.append(separator + RecordActivity.formatSegment(segment));
         View scroll = activity.scroll;
         if (scroll == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scroll");
            throw null;
         }
         // This is posted rather than run directly, so it executes later on the view's queue,
         // after this append.
         scroll.post(new ActionRunnable(3, activity));
         return;
      }
      case 3: {
         RecordActivity activity = (RecordActivity)target;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         String message = (String)argument;
         Intrinsics.checkNotNullParameter(message, "$msg");
         AppUtils.showToast(activity, message);
         return;
      }
      case 4: {
         Runnable runnable = (Runnable)argument;
         Runnable owner = (Runnable)target;
         // Calling getClass() throws a NullPointerException for a null owner before the wrapped
         // runnable starts.
         owner.getClass();

         // The finally block makes owner.run() run even when the runnable throws, and the exception
         // still propagates.
         try {
            runnable.run();
         } finally {
            owner.run();
         }
         return;
      }
      case 5: {
         SessionController controller = (SessionController)target;
         Intrinsics.checkNotNullParameter(controller, "this$0");
         Dispatcher dispatcher = (Dispatcher)argument;
         Intrinsics.checkNotNullParameter(dispatcher, "$dispatcher");
         // The new task holds both the dispatcher and the controller, and this branch only
         // enqueues it.
         controller.queue.enqueue(new DispatchTask(dispatcher, controller));
         return;
      }
      case 6: {
         Object[] formatArgs = new Object[1];
         TextInputLayout layout = (TextInputLayout)target;
         Context context = layout.getContext();
         String title = context.getString(2131820685);
         String input = (String)argument;
         // Non-breaking spaces keep the input from being wrapped across lines in the error text.
         input = input.replace(' ', '\u00a0');
         input = String.format(context.getString(2131820687), input);
         String example = context.getString(2131820686);
         Date date = new Date();
         // The example uses today's date in the default locale's date format, again with
         // non-breaking spaces.
         formatArgs[0] = DateFormat.getDateInstance().format(date).replace(' ', '\u00a0');
         example = String.format(example, formatArgs);
         // The error shows three lines: the title, the formatted input, then the dated example.
         layout.setError(title + "\n" + input + "\n" + example);
         return;
      }
      default: {
         ProfileInstallerInitializer initializer = (ProfileInstallerInitializer)target;
         initializer.getClass();
         Handler handler;
         // On API 28 and later the handler comes from HandlerFactory.createAsync, and earlier
         // versions use a plain main-looper Handler.
         if (Build.VERSION.SDK_INT >= 28) {
            handler = HandlerFactory.createAsync(Looper.getMainLooper());
         } else {
            handler = new Handler(Looper.getMainLooper());
         }

         Random random = new Random();
         // Math.max(1000, 1) is 1000, so delay is 0 to 999 and the write waits between 5000 and
         // 5999 ms. For example, a delay of 420 gives 5420 ms.
         int delay = random.nextInt(Math.max(1000, 1));
         // The argument must be a Context, but it is cast only when the delayed lambda runs, so a
         // wrong type fails then and not now.
         handler.postDelayed(() -> ProfileInstaller.writeProfile((Context)argument), delay + 5000);
         return;
      }
      }
   }
}
