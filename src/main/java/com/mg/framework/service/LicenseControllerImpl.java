package com.mg.framework.service;

import com.mg.framework.api.ApplicationException;
import com.mg.framework.api.InternalException;
import com.mg.framework.api.Logger;
import com.mg.framework.api.Session;
import com.mg.framework.api.security.LicenseController;
import com.mg.framework.api.security.LicensedAction;
import com.mg.framework.support.Messages;
import com.mg.framework.utils.ServerUtils;
import com.ulcjava.base.application.ClientContext;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.management.ObjectName;

import org.jboss.ejb3.KernelAbstraction;
import org.jboss.ejb3.KernelAbstractionFactory;
import org.jboss.remoting.CannotConnectException;
import org.jboss.remoting.transporter.TransporterClient;
import org.jboss.util.Base64;

public class LicenseControllerImpl implements LicenseController {

    /**
     * The server reports its decision in a LicenseException message, which doOccupyLicense
     * compares with DEMO_FLAG and PRODUCT_FLAG.
     */
    private static final String DEMO_FLAG = new ObfuscatedString(new long[]{-8201427660846532195L, -9052529730930607161L}).toString();
    private static final String PRODUCT_FLAG = new ObfuscatedString(new long[]{2681881701470872722L, 2502572008660219757L}).toString();
    private static final String LICENSED_FLAG = new ObfuscatedString(new long[]{-7577079974980743261L, -7833303120309135582L, -5038769451768210132L}).toString();
    /**
     * Also used by LicenseControllerLocator to find this service's MBean, so both sides must
     * resolve to the same name.
     */
    public static final String SERVICE_NAME = new ObfuscatedString(new long[]{8444992910291701380L, -1569025069250428426L, 5323621939025537565L, -6023401987453383179L, -6641924877340634231L, -2521143948466804649L}).toString();

    private Logger logger = ServerUtils.getLogger(LicenseControllerImpl.class);

    /**
     * Read only by setupClient, so a new value takes effect on the next startService.
     */
    private String locatorURI = "socket://localhost:10312";

    /**
     * Stays null when no client was made or the first ping could not connect, which turns off all
     * remote calls in occupy and free.
     */
    private LicenseServer licenseServer = null;

    /**
     * Shared by all sessions: once any session gets a licensed reply, every later call sees
     * licensed mode.
     */
    private AtomicBoolean isDemo = new AtomicBoolean(true);

    /**
     * Decodes a string stored as longs XOR-ed with a PRNG stream seeded by the first element.
     */
    private static final class ObfuscatedString {
        
        private static final String UTF8 = new String(new char[]{'U', 'T', 'F', '8'});
        private final String s;

        /**
         * Each element after the seed gives 8 bytes, low byte first, so n longs give 8*(n-1)
         * bytes. Text ends at the first zero byte if there is one.
         */
        public ObfuscatedString(long[] obfuscated) {
            int length = obfuscated.length;
            byte[] buff = new byte[8 * (length - 1)];
            long seed = obfuscated[0];
            Random prng = new Random(seed);
            for (int i = 1; i < length; i++)
                toBytes(obfuscated[i] ^ prng.nextLong(), buff, 8 * (i - 1));
            try {
                String decoded = new String(buff, UTF8);
                int idx = decoded.indexOf(0);
                s = idx != -1 ? decoded.substring(0, idx) : decoded;
            } catch (UnsupportedEncodingException ex) {
                throw new AssertionError(ex);
            }
        }

        /**
         * Writes at most 8 bytes and stops at the buffer end, so a last partial block cannot
         * overflow.
         */
        private static final void toBytes(long l, byte[] bytes, int off) {
            int end = Math.min(bytes.length, off + 8);
            for (int i = off; i < end; i++) {
                bytes[i] = (byte) l;
                l >>= 8;
            }
        }

        @Override
        public String toString() {
            return s;
        }
    }

    /**
     * Holds two parallel arrays, where each name at index i pairs with the value at the same
     * index.
     */
    class ServerParams {

        String[] paramNames;
        Object[] paramValues;

        private ServerParams(String[] paramNames, Object[] paramValues) {
            this.paramNames = paramNames;
            this.paramValues = paramValues;
        }
    }

    /**
     * Hashes the URI bytes, using the platform default charset, and returns the digest as Base64.
     * If the algorithm is missing it logs and returns an empty string rather than failing.
     */
    private String getSignature(String uri) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance(new ObfuscatedString(new long[]{8803406785817565802L, 2468159157000996383L}).toString());
        } catch (NoSuchAlgorithmException e) {
            logger.debug(new ObfuscatedString(new long[]{6211159846527606707L, -7596829393547280301L, -8597601316786840123L, -8358898870399058893L}).toString(), e);
            return "";
        }
        md.reset();
        return Base64.encodeBytes(md.digest(uri.getBytes()));
    }

    private ServerParams createServerParams(Session session) {
        String[] names = new String[4];
        Object[] values = new Object[4];
        names[0] = new ObfuscatedString(new long[]{-5325154338467460934L, -8999532519594734617L}).toString();
        try {
            // Asks the kernel for the EJB3 connector's InvokerLocator. On any failure the fixed
            // socket URI below is hashed instead, so slot 0 is never left null.
            ObjectName connectionON = new ObjectName("jboss.remoting:type=Connector,name=DefaultEjb3Connector,handler=ejb3");
            KernelAbstraction kernelAbstraction = KernelAbstractionFactory.getInstance();
            values[0] = (String) (kernelAbstraction.getAttribute(connectionON, "InvokerLocator"));
        } catch (Exception e) {
            values[0] = "socket://0.0.0.0:3873";
        }
        values[0] = getSignature((String) values[0]);

        names[1] = new ObfuscatedString(new long[]{-3221257926876602082L, -739834874179699943L, 8410762195380073310L}).toString();
        values[1] = getSubsystemList(session);

        names[2] = new ObfuscatedString(new long[]{5255124405390434160L, 6696753336067170363L}).toString();
        values[2] = Runtime.getRuntime().availableProcessors();

        names[3] = new ObfuscatedString(new long[]{-3028717438792463429L, 3965516645277187044L}).toString();
        values[3] = ClientContext.getHost();
        return new ServerParams(names, values);
    }

    private void setupClient() throws Exception {
        licenseServer = (LicenseServer) TransporterClient.createTransporterClient(locatorURI, LicenseServer.class);
        try {
            licenseServer.ping();
        } catch (CannotConnectException e) {
            TransporterClient.destroyTransporterClient(licenseServer);
            licenseServer = null;
            logger.debug(new ObfuscatedString(new long[]{8121794861260426241L, -4702518830338193827L, 585524122937828466L, -8518100100164905274L, 2260911470041828930L}).toString(), e);
        }
    }

    /**
     * Runs the remote check only for interactive sessions with a live client. The local-host rule
     * after it is applied even when there is no client.
     */
    private void doOccupyLicense(Session session) throws Throwable {
        if (licenseServer != null && session.isInteractive()) {
            try {
                ServerParams prm = createServerParams(session);
                licenseServer.occupyLicense(prm.paramNames, prm.paramValues);
            } catch (CannotConnectException e) {
                logger.debug(new ObfuscatedString(new long[]{-642264422048694058L, 3002411172976002706L, -3974587608866976511L, -3852398193939195766L, -3425463992830512090L, 7981187612368119712L}).toString(), e);
                throw new TransientLicensingManager(
                        Messages.getInstance().getMessage(
                                "TransientLicensingManager"));
            } catch (HardwareKeyNotFound e) {
                logger.debug(new ObfuscatedString(new long[]{-7460026917852039532L, 6186839737534400391L, -864579893461183951L, -4122505048065268943L}).toString(), e);
                throw new LicenseException(
                        Messages.getInstance().getMessage(
                                "TransientLicensingKey"));
            } catch (ModuleLicenseSurcharge e) {
                throw new LicenseException(Messages.getInstance().getMessage("SubsystemLicenseSurcharge", new Object[]{e.getSubsystemName()}));
            } catch (LicenseException e) {
                // A LicenseException here carries the outcome, not just an error. A product reply
                // marks the session and leaves demo mode, a demo reply is ignored, and any other
                // message is rethrown.
                if (PRODUCT_FLAG.equals(e.getMessage())) {
                    session.setAttribute(LICENSED_FLAG, true);
                    isDemo.set(false);
                } else if (!DEMO_FLAG.equals(e.getMessage())) {
                    throw e;
                }
            }
        }
        // In demo mode an interactive client is accepted only from the server's own host name. A
        // lookup failure here becomes GeneralLicenseError in occupyLicense.
        if (isDemo.get() && session.isInteractive() && !ClientContext.getHost().equals(InetAddress.getLocalHost().getHostName())) {
            throw new LicenseException(Messages.getInstance().getMessage("LocalLicenseWarning"));
        }
    }

    /**
     * Gives a license back only for sessions that occupyLicense marked as licensed.
     */
    private void doFreeLicense(Session session) throws Throwable {
        if (licenseServer != null && session.getAttribute(LICENSED_FLAG) != null && (Boolean) session.getAttribute(LICENSED_FLAG)) {
            // This check reads the current thread's session, not the session passed in.
            if (ServerUtils.getCurrentSession().getAttribute(new ObfuscatedString(new long[]{2857561006387077599L, -3891079334251232456L}).toString()) == null) {
                throw new InternalException();
            }
            try {
                ServerParams prm = createServerParams(session);
                licenseServer.freeLicense(prm.paramNames, prm.paramValues);
            } catch (CannotConnectException e) {
                // A lost connection while giving a license back is logged and not thrown, so
                // callers can still finish closing.
                logger.error("free licenses failed", e);
            }
        }
    }

    /**
     * In demo mode the action never runs and null is returned. Callers cannot tell this apart from
     * an action that itself returns null.
     */
    private <T> T performAsLicensed(LicensedAction<T> action) {
        if (!isDemo.get()) {
            return action.run();
        }
        return null;
    }

    /**
     * Writes into the array returned by getPermittableSubsystems. Names without a dot get a
     * prefix, for example "stock" becomes "merp.stock", while "x.stock" is left as it is.
     */
    private String[] getSubsystemList(Session session) {
        String[] result = session.getWorkingConnection().getUserProfile().getPermittableSubsystems();
        for (int i = 0; i < result.length; i++)
            if (result[i].indexOf(".") == -1)
                result[i] = "merp.".concat(result[i]);
        return result;
    }

    @Override
    public void occupyLicense(Session session) {
        try {
            doOccupyLicense(session);
        } catch (ApplicationException e) {
            throw e;
        } catch (Throwable e) {
            logger.error(new ObfuscatedString(new long[]{2293764642525368277L, 4989363338626069444L, -2301041156110444237L, 348071017689231397L}).toString(), e);
            throw new LicenseException(Messages.getInstance().getMessage("GeneralLicenseError"));
        }
    }

    @Override
    public void freeLicense(Session session) {
        try {
            doFreeLicense(session);
        } catch (ApplicationException e) {
            throw e;
        } catch (Throwable e) {
            // Failures other than ApplicationException are logged as warnings and swallowed.
            logger.warn(new ObfuscatedString(new long[]{-1100193363266402987L, -8424439053900767077L, -9063890046233371463L, 6698700208083569880L}).toString(), e);
        }
    }

    public void startService() {
        try {
            // When this class is absent the service goes straight to licensed mode and no remote
            // client is made.
            ServerUtils.loadClass("com.mg.framework.service.DatabaseConverter");
        } catch (ClassNotFoundException e) {
            isDemo.set(false);
            return;
        }
        try {
            setupClient();
        } catch (Exception e) {
            logger.debug(new ObfuscatedString(new long[]{441169185414150474L, -5708866488959495564L, 5100143165087635160L, -3061713273958200149L, 1084788419309852100L}).toString(), e);
        }
    }

    public void stopService() {
        try {
            if (licenseServer != null)
                TransporterClient.destroyTransporterClient(licenseServer);
        } catch (Exception e) {
            logger.debug(new ObfuscatedString(new long[]{7833125501098953877L, 8332984229300425290L, 7473038416784620922L, -3608718668534130603L, -1612200223142641292L}).toString(), e);
        }
    }

    @Override
    public <T> T doAsLicensed(LicensedAction<T> action) {
        return performAsLicensed(action);
    }

    /**
     * Exposed as the LicenseManagerURI MBean attribute through LicenseControllerService.
     */
    public String getLicenseManagerURI() {
        return locatorURI;
    }

    public void setLicenseManagerURI(String uri) {
        locatorURI = uri;
    }

}
