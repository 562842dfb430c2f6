/*
 * Anti-cheat add-in. On each resume it reads a list from an XML config: the first entry is the
 * expected signing certificate string, and any further entries are process names. It then starts a
 * thread that compares the app's signature with that string, records the result on the entry, and
 * optionally kills the app on a mismatch. While watching is true, the thread checks every 5
 * seconds whether a listed process is running and, on a hit, messages CheatFoundHandler. The list,
 * the flag and the handler are shared between the UI thread and the watcher thread.
 */
package com.fennorix.app.addin.anticheat;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Process;

import com.fennorix.app.addin.Addin;
import com.fennorix.platform.asset.AssetLoader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 反作弊的扩展组件。
 * 校验客户端的签名证书，并监视配置中列出的进程是否在运行。
 */
public final class SignatureWatcher extends Addin
        implements Runnable
{

    /**
     * Collects the text of each PackageName child of every App element, in document order and with
     * the tag compared case-insensitively. Any exception stops parsing, and the entries found so
     * far are returned.
     */
    private static List parsePackageNames( InputStream input ) {
        List pkgs = new ArrayList();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // Refusing DOCTYPE declarations keeps entity definitions out of the parsed config.
                // Parsers that lack this feature keep their defaults.
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            }
            catch (ParserConfigurationException ignored) {
                // 解析器不支持该特性时保持默认设置
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(input);
            Element root = doc.getDocumentElement();
            NodeList list = root.getElementsByTagName("App");
            for (int i = 0; i < list.getLength(); i++) {
                Element elm = (Element) list.item(i);
                NodeList lst = elm.getChildNodes();
                for (int j = 0; j < lst.getLength(); j++) {
                    Node n = lst.item(j);
                    if (n.getNodeType() == Node.ELEMENT_NODE) {
                        if ("PackageName".equalsIgnoreCase(n.getNodeName())) {
                            // An empty PackageName element has no first child, and the resulting
                            // exception ends parsing with a partial list.
                            String node = n.getFirstChild().getNodeValue();
                            pkgs.add(node);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return pkgs;
    }

    /** 是否当遇到检查不通过的情况下，立即杀死程序。 */
    public static boolean killOnMismatch = false;

    public static boolean verifyEnabled = false;

    /**
     * Index 0 holds the expected signature and indexes 1 and up hold process names. The list is
     * replaced on every resume.
     */
    private List packageNames;

    /**
     * Built on the constructing thread's Looper, so the cheat notification is handled there and
     * not on the watcher thread.
     */
    private Handler handler = new Handler(new CheatFoundHandler(this));

    /**
     * volatile because release() and onResume() write it on one thread while the watcher loop
     * reads it on another.
     */
    private volatile boolean watching;

    private Thread thread;

    public SignatureWatcher() {
        super();
    }

    @Override
    public final void onPause() {
        if (this.thread != null) {
            // Interrupting the sleep makes it throw, and the catch in run() ends the thread.
            // Watching is not cleared here.
            this.thread.interrupt();
        }
    }

    @Override
    public final void onMessage( Object message ) {
    }

    @Override
    public final void onInit() {
    }

    @Override
    public final void onResume() {
        // Set before the thread starts, so the new loop does not see a value left false by
        // release().
        this.watching = true;
        InputStream ins;
        try {
            // If the config cannot be read, packageNames keeps its previous value.
            ins = AssetLoader.open("configs/", "anti_cheating.config.xml");
            this.packageNames = parsePackageNames(ins);
            ins.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // A new thread is started on each resume, after onPause interrupted the previous one.
        this.thread = new Thread(this);
        this.thread.start();
    }

    @Override
    public final void release() {
        // The loop ends after its current 5-second sleep, not immediately.
        this.watching = false;
    }

    // 配置中第一项为有效签名，其余各项为需要监视的进程名
    public final void run() {
        try {
            // An empty list skips both the signature check and the watching.
            if (this.packageNames.size() == 0) {
                return;
            }

            String validSigAsString = (String) this.packageNames.get(0);
            PackageManager pkgMgr = this.entry.getPackageManager();
            PackageInfo info = pkgMgr.getPackageInfo(this.entry.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Only the first signing certificate is compared, as a hex character string, with an
            // exact case-sensitive match.
            Signature sig = info.signatures[0];
            String sigAsString = sig.toCharsString();
            boolean matched = sigAsString.equals(validSigAsString);
            // The result is recorded on the entry even when killOnMismatch is false.
            this.entry.setSignatureVerified(matched);
            if (killOnMismatch) {
                if (matched == false) {
                    this.entry.finish();
                    // finish() alone would leave the process alive, so the process is killed as
                    // well.
                    Process.killProcess(Process.myPid());
                    return;
                }
            }
            // With only the signature entry there is nothing to watch. For example, the list [sig]
            // returns here, while [sig, "x.y"] goes on to poll.
            if (this.packageNames.size() == 1) {
                return;
            }
            while (this.watching) {
                List names = this.packageNames;

                ActivityManager am = (ActivityManager) this.entry
                        .getSystemService(Context.ACTIVITY_SERVICE);
                // Re-queried on each pass, so processes started after the last check are seen.
                List<RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
                Iterator<RunningAppProcessInfo> proc = procInfos.iterator();

                boolean processFound = false;

                while (proc.hasNext()) {
                    RunningAppProcessInfo pi = proc.next();

                    // Starting at 1 skips the signature entry. Names match case-insensitively, and
                    // the first hit stops both loops.
                    for (int i = 1; i < names.size(); i++) {
                        String name = (String) names.get(i);
                        if (pi.processName.equalsIgnoreCase(name)) {
                            processFound = true;
                            break;
                        }
                    }
                    if (processFound) {
                        break;
                    }
                }
                if (processFound) {
                    // Empty message 0 tells the handler that a listed process is running. Clearing
                    // watching means the check is reported once, and the loop exits after the
                    // sleep.
                    this.handler.sendEmptyMessage(0);
                    this.watching = false;
                }
                // Polls every 5000 ms. An interrupt during this sleep ends the thread through the
                // catch below.
                Thread.sleep(5000);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
