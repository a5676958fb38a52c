package com.elrorio.ftcl.command;

import com.elrorio.filetransfer.AftpSecurityMode;
import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.filetransfer.FileTransferChangeDirEvent;
import com.elrorio.filetransfer.FileTransferCommandEvent;
import com.elrorio.filetransfer.FileTransferConnectedEvent;
import com.elrorio.filetransfer.FileTransferCreateDirEvent;
import com.elrorio.filetransfer.FileTransferDeleteDirEvent;
import com.elrorio.filetransfer.FileTransferDeleteFileEvent;
import com.elrorio.filetransfer.FileTransferDisconnectedEvent;
import com.elrorio.filetransfer.FileTransferDownloadEvent;
import com.elrorio.filetransfer.FileTransferFactory;
import com.elrorio.filetransfer.FileTransferListener;
import com.elrorio.filetransfer.FileTransferProgressEvent;
import com.elrorio.filetransfer.FileTransferRemoteFile;
import com.elrorio.filetransfer.FileTransferRenameFileEvent;
import com.elrorio.filetransfer.FileTransferResponseEvent;
import com.elrorio.filetransfer.FileTransferSslHandshakeEvent;
import com.elrorio.filetransfer.FileTransferUploadEvent;
import com.elrorio.filetransfer.FtpTransfer;
import com.elrorio.filetransfer.FtpsTransfer;
import com.elrorio.filetransfer.Protocol;
import com.elrorio.filetransfer.TransferMode;
import com.elrorio.ftcl.command.parser.AppendCommand;
import com.elrorio.ftcl.command.parser.AppendCommandVisitor;
import com.elrorio.ftcl.command.parser.AssignCommand;
import com.elrorio.ftcl.command.parser.AssignCommandVisitor;
import com.elrorio.ftcl.command.parser.AutoResumeCommand;
import com.elrorio.ftcl.command.parser.AutoResumeCommandVisitor;
import com.elrorio.ftcl.command.parser.CertificateCommand;
import com.elrorio.ftcl.command.parser.CertificateCommandVisitor;
import com.elrorio.ftcl.command.parser.ChangeDirCommand;
import com.elrorio.ftcl.command.parser.ChangeDirCommandVisitor;
import com.elrorio.ftcl.command.parser.Command;
import com.elrorio.ftcl.parser.CommandRegistry;
import com.elrorio.ftcl.parser.ConnectCommand;
import com.elrorio.ftcl.command.parser.ConnectCommandVisitor;
import com.elrorio.ftcl.command.parser.DebugCommand;
import com.elrorio.ftcl.command.parser.DebugCommandVisitor;
import com.elrorio.ftcl.command.parser.DebugFileCommand;
import com.elrorio.ftcl.command.parser.DebugFileCommandVisitor;
import com.elrorio.ftcl.parser.DeleteFileCommand;
import com.elrorio.ftcl.command.parser.DeleteFileCommandVisitor;
import com.elrorio.ftcl.parser.DisconnectCommand;
import com.elrorio.ftcl.command.parser.DisconnectCommandVisitor;
import com.elrorio.ftcl.parser.DownloadCommand;
import com.elrorio.ftcl.command.parser.DownloadCommandVisitor;
import com.elrorio.ftcl.parser.DownloadDirCommand;
import com.elrorio.ftcl.command.parser.DownloadDirCommandVisitor;
import com.elrorio.ftcl.command.parser.EchoCommand;
import com.elrorio.ftcl.command.parser.EchoCommandVisitor;
import com.elrorio.ftcl.command.parser.EvaluateCommand;
import com.elrorio.ftcl.command.parser.EvaluateCommandVisitor;
import com.elrorio.ftcl.parser.ExecCommand;
import com.elrorio.ftcl.command.parser.ExecCommandVisitor;
import com.elrorio.ftcl.command.parser.ExtraArgsCommand;
import com.elrorio.ftcl.command.parser.ExtraArgsCommandVisitor;
import com.elrorio.ftcl.command.parser.HostCommand;
import com.elrorio.ftcl.command.parser.HostCommandVisitor;
import com.elrorio.ftcl.command.parser.KeyPolicyCommand;
import com.elrorio.ftcl.command.parser.KeyPolicyCommandVisitor;
import com.elrorio.ftcl.command.parser.ListCommand;
import com.elrorio.ftcl.command.parser.ListCommandVisitor;
import com.elrorio.ftcl.command.parser.LocalChangeDirCommand;
import com.elrorio.ftcl.command.parser.LocalChangeDirCommandVisitor;
import com.elrorio.ftcl.command.parser.LocalCopyCommand;
import com.elrorio.ftcl.command.parser.LocalCopyCommandVisitor;
import com.elrorio.ftcl.command.parser.LocalDeleteFileCommand;
import com.elrorio.ftcl.command.parser.LocalDeleteFileCommandVisitor;
import com.elrorio.ftcl.command.parser.LocalMakeDirCommand;
import com.elrorio.ftcl.command.parser.LocalMakeDirCommandVisitor;
import com.elrorio.ftcl.command.parser.LocalMoveCommand;
import com.elrorio.ftcl.command.parser.LocalMoveCommandVisitor;
import com.elrorio.ftcl.command.parser.LocalMultiDeleteCommand;
import com.elrorio.ftcl.command.parser.LocalMultiDeleteCommandVisitor;
import com.elrorio.ftcl.command.parser.LocalRemoveDirCommand;
import com.elrorio.ftcl.command.parser.LocalRemoveDirCommandVisitor;
import com.elrorio.ftcl.command.parser.LocalRenameCommand;
import com.elrorio.ftcl.command.parser.LocalRenameCommandVisitor;
import com.elrorio.ftcl.parser.MakeDirCommand;
import com.elrorio.ftcl.command.parser.MakeDirCommandVisitor;
import com.elrorio.ftcl.command.parser.MaxSizeCommand;
import com.elrorio.ftcl.command.parser.MaxSizeCommandVisitor;
import com.elrorio.ftcl.command.parser.MultiDeleteCommand;
import com.elrorio.ftcl.command.parser.MultiDeleteCommandVisitor;
import com.elrorio.ftcl.parser.MultiDownloadCommand;
import com.elrorio.ftcl.command.parser.MultiDownloadCommandVisitor;
import com.elrorio.ftcl.command.parser.MultiUploadCommand;
import com.elrorio.ftcl.command.parser.MultiUploadCommandVisitor;
import com.elrorio.ftcl.command.parser.PassiveCommand;
import com.elrorio.ftcl.command.parser.PassiveCommandVisitor;
import com.elrorio.ftcl.command.parser.PasswordCommand;
import com.elrorio.ftcl.command.parser.PasswordCommandVisitor;
import com.elrorio.ftcl.command.parser.PortCommand;
import com.elrorio.ftcl.command.parser.PortCommandVisitor;
import com.elrorio.ftcl.command.parser.ProtocolCommand;
import com.elrorio.ftcl.command.parser.ProtocolCommandVisitor;
import com.elrorio.ftcl.command.parser.QuoteCommand;
import com.elrorio.ftcl.command.parser.QuoteCommandVisitor;
import com.elrorio.ftcl.command.parser.RemoveDirCommand;
import com.elrorio.ftcl.command.parser.RemoveDirCommandVisitor;
import com.elrorio.ftcl.command.parser.RenameCommand;
import com.elrorio.ftcl.command.parser.RenameCommandVisitor;
import com.elrorio.ftcl.command.parser.ReuseConnectionCommand;
import com.elrorio.ftcl.command.parser.ReuseConnectionCommandVisitor;
import com.elrorio.ftcl.command.parser.SecurityModeCommand;
import com.elrorio.ftcl.command.parser.SecurityModeCommandVisitor;
import com.elrorio.ftcl.command.parser.SetVariableCommand;
import com.elrorio.ftcl.command.parser.SetVariableCommandVisitor;
import com.elrorio.ftcl.command.parser.SftpCommand;
import com.elrorio.ftcl.command.parser.SftpCommandVisitor;
import com.elrorio.ftcl.command.parser.TimeoutCommand;
import com.elrorio.ftcl.command.parser.TimeoutCommandVisitor;
import com.elrorio.ftcl.command.parser.TransferModeCommand;
import com.elrorio.ftcl.command.parser.TransferModeCommandVisitor;
import com.elrorio.ftcl.command.parser.TrustPolicyCommand;
import com.elrorio.ftcl.command.parser.TrustPolicyCommandVisitor;
import com.elrorio.ftcl.command.parser.UploadCommand;
import com.elrorio.ftcl.command.parser.UploadCommandVisitor;
import com.elrorio.ftcl.command.parser.UploadDirCommand;
import com.elrorio.ftcl.command.parser.UploadDirCommandVisitor;
import com.elrorio.ftcl.command.parser.UserCommand;
import com.elrorio.ftcl.command.parser.UserCommandVisitor;
import com.elrorio.ftcl.command.parser.Variables;
import com.elrorio.ftcl.command.parser.WaitCommand;
import com.elrorio.ftcl.command.parser.WaitCommandVisitor;
import com.elrorio.ftcl.command.parser.WireEncodingCommand;
import com.elrorio.ftcl.command.parser.WireEncodingCommandVisitor;
import com.elrorio.ftcl.command.parser.arguments.Expression;
import com.elrorio.util.FileUtil;
import com.elrorio.util.IoUtils;
import com.elrorio.util.Preconditions;
import com.elrorio.util.ProviderValidator;
import com.elrorio.util.Quantity;
import com.elrorio.util.Time;
import com.elrorio.util.option.OptionResolver;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.Locale;

public class FtpCommandHandler implements  ListCommandVisitor,
										   ProtocolCommandVisitor, SftpCommandVisitor, HostCommandVisitor, PortCommandVisitor,
										   TimeoutCommandVisitor, UserCommandVisitor, PasswordCommandVisitor, CertificateCommandVisitor,
										   TransferModeCommandVisitor, PassiveCommandVisitor, WireEncodingCommandVisitor,
										   EvaluateCommandVisitor, DebugFileCommandVisitor, LocalMultiDeleteCommandVisitor,
										   LocalRenameCommandVisitor, EchoCommandVisitor, MultiDeleteCommandVisitor,
										   LocalMoveCommandVisitor, LocalDeleteFileCommandVisitor, ExecCommandVisitor,
										   SetVariableCommandVisitor, LocalCopyCommandVisitor, LocalChangeDirCommandVisitor,
										   AppendCommandVisitor, ConnectCommandVisitor, MakeDirCommandVisitor, RemoveDirCommandVisitor,
										   DownloadDirCommandVisitor, ChangeDirCommandVisitor, DisconnectCommandVisitor,
										   MultiDownloadCommandVisitor, DeleteFileCommandVisitor, WaitCommandVisitor,
										   RenameCommandVisitor, ReuseConnectionCommandVisitor, LocalRemoveDirCommandVisitor,
										   AssignCommandVisitor, QuoteCommandVisitor, ExtraArgsCommandVisitor, KeyPolicyCommandVisitor,
										   MaxSizeCommandVisitor, DownloadCommandVisitor, LocalMakeDirCommandVisitor,
										   SecurityModeCommandVisitor, TrustPolicyCommandVisitor, AutoResumeCommandVisitor,
										   UploadCommandVisitor, DebugCommandVisitor, MultiUploadCommandVisitor, UploadDirCommandVisitor,
										   FileTransferListener
{
   private static final String[] strings;
   private static final String number15;
   private static final String number0;
   private static final String number1;
   private static final String number2;
   private static final String number3;
   private static final String number4;
   private static final String number5;
   private static final String number6;
   private static final String number7;
   private static final String number8;
   private static final String number9;
   private static final String number10;
   private static final String number11;
   private static final String number12;
   private static final String number13;
   private static final String number14;
   private static final String number16;
   private static final String number17;
   private static final String number18;
   private static final String number19;
   private static final String number20;
   private static final String number21;
   private static final String number22;
   private static final String number23;
   private static final String number24;
   private static final String number25;

   // Decodes the string table.
   static {
      String[] decoded = new String[26];
      String s = "";
      int limit = 638;
      char length = '$';
      int count = 0;
      int end = -1;
      outer:
      while (true) {
         int salt = 18;
         int start = end + 1;
         String s1 = s.substring(start, start + length);
         int pass = -1;
         while (true) {
            char[] ac = s1.toCharArray();
            int i1 = ac.length;
            for (int j = 0; i1 > j; ++j) {
               char c2 = ac[j];
               int key;
               switch (j % 7) {
               case 0:
                  key = 60;
                  break;

               case 1:
                  key = 117;
                  break;

               case 2:
                  key = 75;
                  break;

               case 3:
                  key = 53;
                  break;

               case 4:
                  key = 124;
                  break;

               case 5:
                  key = 14;
                  break;

               default:
                  key = 40;
               }
               ac[j] = (char) (key ^ salt ^ c2);
            }

            String value = (new String(ac)).intern();
            int next = count + 1;
            int position;
            if (pass != 0) {
               decoded[count] = value;
               end = start + length;
               if (end < limit) {
                  length = s.charAt(end);
                  count = next;
                  break;
               }
               limit = 33;
               s = "";
               count = next;
               length = '\u0002';
               position = -1;
            } else {
               decoded[count] = value;
               position = start + length;
               if (position >= limit) {
                  break outer;
               }
               length = s.charAt(position);
               count = next;
            }
            salt = 22;
            start = position + 1;
            s1 = s.substring(start, start + length);
            pass = 0;
         }
      }
      strings = decoded;
   }

   protected boolean debugStreamOpen;
   protected FileTransfer                transfer;
   protected final ExtendedTransferParameters     settings;
   protected final FileTransferFactory   transferFactory;
   protected final Variables variables;
   protected final OptionResolver        expander;

   public FtpCommandHandler(ExtendedTransferParameters settings, FileTransferFactory transferFactory, Variables variables, OptionResolver expander) {
      Preconditions.checkNotNull(settings);
      this.settings = settings;
      Preconditions.checkNotNull(transferFactory);
      this.transferFactory = transferFactory;
      Preconditions.checkNotNull(variables);
      this.variables = variables;
      Preconditions.checkNotNull(expander);
      this.expander = expander;
   }

   protected String resolvePath(String name)
   {
   	boolean canDoAbsolute;
   	try {
   		canDoAbsolute = name.startsWith(number5);
   	} catch (IllegalArgumentException iae) {
   		throw unwrap(iae);
   	}
   	if (canDoAbsolute)
   		return name;

   	String osName = System.getProperty(number4).toUpperCase(Locale.ENGLISH);

   	try {
   		canDoAbsolute = osName.startsWith(number13);
   	} catch (IllegalArgumentException iae) {
   		throw unwrap(iae);
   	}
   	if (canDoAbsolute)
   	{
   		try {
   			return number9 + name;
   		} catch (IllegalArgumentException iae) {
   			throw unwrap(iae);
   		}
   	}

      return name;
   }

   // Rethrows the given exception unchanged, also when it is a checked one.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException unwrap(Throwable e) throws T {
      throw (T) e;
   }

   public void close() {
      disconnectTransfer();
      if (!debugStreamOpen) {
         return;
      }
      closeDebugStream();
   }

   @Override
   public void visit(AssignCommand command) throws Exception {
      String name = command.getValue(variables);
      String value = expander.expand(name);
      Object var = CommandRegistry.parseValue(command.name, value);
      variables.set(command.name, var);
      CommandRegistry.apply(command.name, variables, settings);
      applyDebugSetting(command.name);
   }

   @Override
   public void visit(RenameCommand command) throws Exception {
      ensureConnected();
      String start = command.getSource(variables);
      String endrange = command.getTarget(variables);
      transfer.renameFile(start, endrange);
   }

   @Override
   public void visit(QuoteCommand command) throws Exception {
   	boolean canDoAbsolute;
   	ensureConnected();
   	String cmd = command.getCommand(variables);
   	try {
   		canDoAbsolute = transfer instanceof FtpTransfer;
   	} catch (Exception ex) {
   		throw unwrap(ex);
   	}

   	if (canDoAbsolute) {
   		((FtpTransfer)transfer).issueCommand(cmd);
   		return;
   	}

   	try {
   		canDoAbsolute = transfer instanceof FtpsTransfer;
   	} catch (Exception ex) {
   		throw unwrap(ex);
   	}

   	if (!canDoAbsolute) {
   		return;
   	}

   	((FtpsTransfer)transfer).issueCommand(cmd);
   }

   @Override
   public void visit(ExtraArgsCommand command) throws Exception {
      String[] extraArgs = command.getValue(variables);
      settings.setExtraArgs(extraArgs);
      String str = "";
      CommandRegistry.EXTRA_ARGS.setValue(ProviderValidator.join(str, extraArgs), variables);
   }

   @Override
   public void visit(MaxSizeCommand command) throws Exception {
      int val = command.getValue(variables);
      settings.setMaxSize(Long.valueOf(val));
      CommandRegistry.MAX_SIZE.setValue(Integer.valueOf(val), variables);
   }

   @Override
   public void visit(ReuseConnectionCommand command) throws Exception {
      boolean val = command.getValue(variables);
      settings.setReuseConnection(Boolean.valueOf(val));
      CommandRegistry.REUSE_CONNECTION.setValue(Boolean.valueOf(val), variables);
   }

   @Override
   public void visit(AutoResumeCommand command) throws Exception {
      boolean val = command.getValue(variables);
      settings.setAutoResume(Boolean.valueOf(val));
      CommandRegistry.AUTO_RESUME.setValue(Boolean.valueOf(val), variables);
   }

   @Override
   public void visit(TrustPolicyCommand command) throws Exception {
      Quantity val = command.getValue(variables);
      settings.setTrustPolicy(val);
      CommandRegistry.TRUST_POLICY.setValue(Long.valueOf(val.value), variables);
   }

   @Override
   public void visit(SecurityModeCommand command) throws Exception {
      AftpSecurityMode val = command.getValue(variables);
      settings.setSecurityMode(val);
      CommandRegistry.SECURITY_MODE.setValue(val.name, variables);
   }

   @Override
   public void visit(KeyPolicyCommand command) throws Exception {
      Quantity val = command.getValue(variables);
      settings.setKeyPolicy(val);
      CommandRegistry.KEY_POLICY.setValue(Long.valueOf(val.value), variables);
   }

   public void accept(Command command) throws Exception {
   	command.accept(this);
   }

   @Override
   public void visit(final AppendCommand command) throws Exception {
      ensureConnected();

      String endrange;

      File localFile = resolveFile(command.getLocalFile(variables));

      if (command.hasRemoteFile()) {
         endrange = command.getRemoteFile(variables);
         try {
            transfer.upload(localFile, endrange, true);
            return;
         } catch (Exception e) {
            throw unwrap(e);
         }
      }

      try {
         transfer.upload(localFile, true);
      } catch (Exception e) {
         throw unwrap(e);
      }
   }

   @Override
   public void visit(ChangeDirCommand command) throws Exception
	{
      ensureConnected();
      String dirStart = command.getDirectory(variables);
      transfer.setDir(dirStart);
   }

   @Override
   public void visit(ConnectCommand command) throws Exception
	{
      transfer = transferFactory.transferFor(settings);
      transfer.addFileTransferListener(this);
      transfer.connect();
   }

   @Override
   public void visit(MakeDirCommand command) throws Exception
	{
      ensureConnected();
      String startDir = command.getDirectory(variables);
      transfer.makeDirRecursive(startDir);
   }

   @Override
   public void visit(RemoveDirCommand command) throws Exception
	{
      ensureConnected();
      String name = command.getDirectory(variables);
      transfer.deleteDir(name, true);
   }

   @Override
   public void visit(DeleteFileCommand command) throws Exception
	{
      ensureConnected();
      String name = command.getFile(variables);
      transfer.deleteFile(name);
   }

   @Override
   public void visit(DisconnectCommand command) throws Exception
	{
      ensureConnected();
      transfer.disconnect();
   }

   @Override
   public void visit(DownloadDirCommand command) throws Exception
	{
      ensureConnected();
      String name = command.getDirectory(variables);
      transfer.downloadDir(name);
   }

   @Override
   public void visit(MultiDownloadCommand command) throws Exception
	{
     ensureConnected();
     String mStartDir = stripMarker(command.getPattern(variables));
     transfer.mdownload(mStartDir);
  	}

   @Override
   public void visit(DownloadCommand command) throws Exception
	{
      ensureConnected();
      String name = command.getFile(variables);
      transfer.download(name);
   }

   @Override
   public void visit(ListCommand command) throws Exception
	{
      String listing;
      ensureConnected();
      if (command.hasDirectory()) {
         String start = stripMarker(command.getDirectory(variables));
         listing = transfer.getDirListingAsString(start);
      } else {
         listing = transfer.getDirListingAsString();
      }
      logDebug(listing);
   }

   @Override
   public void visit(LocalChangeDirCommand command) throws Exception
	{
      String path = command.getDirectory(variables);
      File srcDir = new File(path);
      settings.setLocalDirectory(srcDir);

      if (transfer != null) {
         transfer.setLocalDir(srcDir);
      }
   }

   @Override
   public void visit(final LocalCopyCommand command) throws Exception
	{
      String source = command.getSource(variables);

      String destination = command.getTarget(variables);
      File sourceFile = resolveFile(source);
      File destinationFile = resolveFile(destination);

      if (destinationFile.isDirectory()) {
         destinationFile = new File(destinationFile, sourceFile.getName());
      }

      if (sourceFile.isFile()) {
         try {
            IoUtils.copyFile(sourceFile, destinationFile);
         } catch (Exception e) {
            throw unwrap(e);
         }
      } else {
         FileUtil.copyDirectory(sourceFile, destinationFile);
      }

      logDebug(String.format(number21, sourceFile, destinationFile));
   }

   @Override
   public void visit(LocalMakeDirCommand command) throws Exception
	{
      String path = command.getDirectory(variables);
      File dir = resolveFile(path);
      FileUtil.makeDirs(dir);
      logDebug(String.format(number22, dir));
   }

   @Override
   public void visit(LocalRemoveDirCommand command) throws Exception
	{
      String max = command.getDirectory(variables);
      File target = resolveFile(max);
      if (false == FileUtil.delete(target, true)) {
         throw new IOException(String.format(number14, target));
      }
      logDebug(String.format(number20, target));
   }

   @Override
   public void visit(LocalDeleteFileCommand command) throws Exception
	{
      String max = command.getFile(variables);
      File target = resolveFile(max);
      boolean deleted = target.delete();
      if (!deleted) {
         throw new IOException(String.format(number10, target));
      }
      logDebug(String.format(number15, target));
   }

   @Override
   public void visit(ExecCommand command) throws Exception
	{
      String cmd = resolvePath(command.getCommand(variables));
      Process process = Runtime.getRuntime().exec(cmd);
      process.waitFor();
      echoProcessOutput(process);
      process.exitValue();
   }

   @Override
   public void visit(LocalMoveCommand command) throws Exception
	{
      String source = command.getSource(variables);
      boolean canDoAbsolute;
      File sourceFile = resolveFile(source);
      File destinationFile = resolveFile(command.getTarget(variables));
      try {	canDoAbsolute =  destinationFile.isFile();	}
      catch (Exception e) {
         throw unwrap(e);
      }
      if (canDoAbsolute) {
         try {	FileUtil.deleteFile(destinationFile);	}
         catch (Exception e) {
            throw unwrap(e);
         }
      }

      try {	 canDoAbsolute = destinationFile.isDirectory();	}
      catch (Exception e) {
         throw unwrap(e);
      }

      if (canDoAbsolute) destinationFile = new File(destinationFile, sourceFile.getName());
      FileUtil.move(sourceFile, destinationFile);
      logDebug(String.format(number1, sourceFile, destinationFile));
   }

   @Override
   public void visit(LocalMultiDeleteCommand command) throws Exception
	{
   	String pattern = stripMarker(command.getPattern(variables));
   	PathFilter filter = new PathFilter(this, pattern);
    try (DirectoryStream<Path> files = Files.newDirectoryStream(resolveFile("").toPath(), filter)) {

    	for (Path path : files) {

    		if (!FileUtil.delete(path.toFile(), true))
              	 throw new IOException(String.format(number7, path));
    	}
   	}
   }

   @Override
   public void visit(LocalRenameCommand command) throws Exception
	{
      String source = command.getSource(variables);
      String destination = command.getTarget(variables);
      File src = resolveFile(source);
      File dst = resolveFile(destination);
      FileUtil.move(src, dst);
      logDebug(String.format(number11, src, dst));
   }

   @Override
   public void visit(MultiDeleteCommand command) throws Exception
	{
      ensureConnected();
      String directory = stripMarker(command.getPattern(variables));
      Enumeration<FileTransferRemoteFile> items = transfer.getDirListing(directory);

      while (items.hasMoreElements()) {

         FileTransferRemoteFile file = items.nextElement();

         boolean isDir;
         try {
            isDir = file.isDirectory();
         } catch (Exception e) {
            throw unwrap(e);
         }
         if (isDir) {
            transfer.deleteDir(file.getFilename(), true);
            continue;
         }

         try {	transfer.deleteFile(file.getFilename());	}
         catch (Exception e)	{
            throw unwrap(e);
         }
      }
   }

   @Override
   public void visit(EchoCommand command) throws Exception
	{
      String message = command.getMessage(variables);
      printDebug(message);
   }

   @Override
   public void visit(EvaluateCommand command) throws Exception
	{
      String _value = command.getValue(variables);
      String value;
         value = expander.evaluate(_value);
      Object var = CommandRegistry.parseValue(command.name, value);
      variables.set(command.name, var);
      CommandRegistry.apply(command.name, variables, settings);
      applyDebugSetting(command.name);
   }

   @Override
   public void visit(DebugCommand command) throws Exception
	{
      boolean debug = command.getValue(variables);
      settings.setUseDebugMode(debug);
      CommandRegistry.DEBUG.setValue(Boolean.valueOf(debug), variables);
         if (transfer!= null) {
            transfer.setDebug(debug);
         }
   }

   @Override
   public void visit(HostCommand command) throws Exception
	{
      String host = command.getValue(variables);
      settings.setHostname(host);
      CommandRegistry.HOSTNAME.setValue(host, variables);
   }

   @Override
   public void visit(DebugFileCommand command) throws Exception
	{
      String name = command.getValue(variables);
      File file = new File(name);
      FileUtil.makeDirs(file.getParentFile());
      closeDebugStream();
      PrintStream stream = new PrintStream(file, StandardCharsets.UTF_8.name());
      settings.setDebugStream(stream);
      CommandRegistry.DEBUG_FILE.setValue(name, variables);
      debugStreamOpen = true;
      if (transfer != null) {
         transfer.setDebugStream(stream);
      }
   }

   @Override
   public void visit(TransferModeCommand command) throws Exception
	{
      TransferMode mode = command.getValue(variables);
      try {
         settings.setTransferMode(mode);
         CommandRegistry.TRANSFER_MODE.setValue(mode.name, variables);
         if (transfer!= null) {
            mode.applyTo(transfer);
         }
      } catch (Exception e) {
         throw unwrap(e);
      }
   }

   @Override
   public void visit(PassiveCommand command) throws Exception
	{
      boolean passive = command.getValue(variables);
      settings.setPassive(Boolean.valueOf(passive));
      CommandRegistry.PASSIVE.setValue(Boolean.valueOf(passive), variables);
      if (transfer != null) {
         transfer.setPassive(passive);
      }
   }

   @Override
   public void visit(PasswordCommand command) throws Exception {
      String password = command.getValue(variables);
      settings.setPassword(password);
      CommandRegistry.PASSWORD.setValue(password, variables);
   }

   @Override
   public void visit(PortCommand command) throws Exception {
      int port = command.getValue(variables);
      settings.setPort(port);
      CommandRegistry.PORT.setValue(Integer.valueOf(port), variables);
   }

   @Override
   public void visit(CertificateCommand command) throws Exception {
      String certificateFilename = command.getFile(variables);
      settings.setCertificateFile(new File(certificateFilename));
      CommandRegistry.CERTIFICATE.setValue(certificateFilename, variables);

      String password = command.getPassword(variables);
      settings.setCertificatePassword(password);
   }

   @Override
   public void visit(ProtocolCommand command) throws Exception {
      Protocol protocol = command.getValue(variables);
      settings.setProtocol(protocol);
      CommandRegistry.PROTOCOL.setValue(protocol.name, variables);
   }

   @Override
   public void visit(SftpCommand command) throws Exception {
      boolean sftp = command.getValue(variables);
      try {
         CommandRegistry.SFTP.setValue(Boolean.valueOf(sftp), variables);
         if (sftp) {
            settings.setProtocol(Protocol.SFTP);
         }
      } catch (Exception e) {
         throw unwrap(e);
      }
   }

   @Override
   public void visit(TimeoutCommand command) throws Exception {
      Time timeout = command.getValue(variables);
      settings.setConnectionTimeout(timeout);
      CommandRegistry.CONNECTION_TIMEOUT.setValue(Long.valueOf(timeout.value), variables);
   }

   @Override
   public void visit(UserCommand command) throws Exception {
      String username = command.getValue(variables);
      settings.setUsername(username);
      CommandRegistry.USERNAME.setValue(username, variables);
   }

   @Override
   public void visit(SetVariableCommand command) throws Exception {
      String value = command.getValue(variables);
      variables.set(command.name, value);
   }

   @Override
   public void visit(WireEncodingCommand command) throws Exception {
      String id = command.getValue(variables);
      settings.setWireEncoding(id);
      CommandRegistry.WIRE_ENCODING.setValue(id, variables);
         if (transfer != null) {
            transfer.setWireEncoding(id);
         }
   }

   @Override
   public void visit(UploadDirCommand command) throws Exception
	{
      ensureConnected();
      String directory = command.getDirectory(variables);
      transfer.uploadDir(new File(directory));
   }

   @Override
   public void visit(MultiUploadCommand command) throws Exception
	{
      ensureConnected();
      String mStartDir = stripMarker(command.getPattern(variables));
      transfer.mupload(mStartDir);
   }

   @Override
   public void visit(UploadCommand command) throws Exception
	{
      ensureConnected();
      String source = command.getLocalFile(variables);
      File localFile = resolveFile(source);

      if (!command.hasRemoteFile()) {
         try {
            transfer.upload(localFile, false);
            return;
         } catch (Exception e) {
            throw unwrap(e);
         }
      }

      String destination = command.getRemoteFile(variables);
      try {
         transfer.upload(localFile, destination, false);
      } catch (Exception e) {
         throw unwrap(e);
      }
   }

   @Override
   public void visit(WaitCommand command) throws Exception
	{
      Time time = command.getValue(variables);
      long millis = time.toMillis();
      Thread.sleep(millis);
   }

   protected void echoLines(BufferedReader reader) throws IOException
	{
      String line;
   	do {

		line = reader.readLine();
		if (line == null) {
              	 break;
             }

   		logDebug(line);

	}
   	while (true);
   }

   protected void echoProcessOutput(Process process) throws IOException
	{
      BufferedReader inReader = new BufferedReader(new InputStreamReader(process.getInputStream(), Charset.defaultCharset()));
      BufferedReader errReader = new BufferedReader(new InputStreamReader(process.getErrorStream(), Charset.defaultCharset()));
      try {
         echoLines(inReader);
         echoLines(errReader);
      } finally {
         IoUtils.closeQuietly(inReader);
         IoUtils.closeQuietly(errReader);
      }
   }

   protected void ensureConnected() throws Exception
   {
      if (null == transfer)
         throw new Exception(number8);
   }

   protected void applyDebugSetting(String levelName)
   throws Exception
	{
   	try {
      	if (CommandRegistry.forName(levelName) == CommandRegistry.DEBUG_FILE) {
            visit(new DebugFileCommand((Expression) variables.get(levelName)));
         }

   	} catch (IllegalArgumentException _ex) { }
   }

   protected void disconnectTransfer() {
      try {
         if (transfer!= null)
         	transfer.disconnect();
      } catch (Exception e) {
         throw unwrap(e);
      } finally {
         transfer = null;
      }
   }

   protected void logDebug(String message) {
     	Boolean Switch = settings.getUseDebugMode();
     	if (null != Switch)
     	if (Switch) {
     		 printDebug(message);
     	}
   }

   @Override
   public void changeDir(FileTransferChangeDirEvent event) {
      logDebug(String.format(number0, event.getDirectory()));
   }

   @Override
   public void commandSent(FileTransferCommandEvent event) {
   }

   @Override
   public void connected(FileTransferConnectedEvent event) {
      logDebug(String.format(number18, event.getHostname()));
   }

   @Override
   public void createDir(FileTransferCreateDirEvent event) {
      logDebug(String.format(number23, event.getDirectory()));
   }

   protected void closeDebugStream() {
      PrintStream stream = settings.getDebugStream();
      if (stream != System.out) {
      	IoUtils.closeQuietly(stream);
      }
   }

   protected void printDebug(String value) {
      PrintStream stream = settings.getDebugStream();

      if (stream != null)
      {

      	stream.println(value);

      }
   }

   @Override
   public void deleteDir(FileTransferDeleteDirEvent event) {
      logDebug(String.format(number16, event.getDirectory()));
   }

   @Override
   public void deleteFile(FileTransferDeleteFileEvent event) {
      logDebug(String.format(number17, event.getFile()));
   }

   @Override
   public void disconnected(FileTransferDisconnectedEvent event) {
      logDebug(String.format(number25, event.getHostname()));
   }

   @Override
   public void download(FileTransferDownloadEvent event) {
      logDebug(String.format(number19, event.getFilename(), event.getSize(), event.getTime()));
   }

   protected File resolveFile(String pathname) {
      if (isAbsolutePath(pathname)) {
         return new File(pathname);
      }

      File dir = settings.getLocalDirectory();
      if (dir != null) { return new File(settings.getLocalDirectory(), pathname); }

      return new File(pathname);
   }

   protected boolean isAbsolutePath(String pathname) {

   	if (pathname.startsWith("")) {	return true;	}

   	if (pathname.length() > 1) {
   		// drive letter followed by ':'
   		if (Character.isLetter(pathname.charAt(0)) && pathname.charAt(1) == 58) {
   			return true;
   		}
   	}

   	if (pathname.startsWith(number6)) {
   		return true;
   	}

   	int result = pathname.indexOf(number12);
   	return result >= 0;
   }

   protected String stripMarker(String value) {
   	return value.replace(number24, "");
   }

   @Override
   public void progress(FileTransferProgressEvent event) {
   }

   @Override
   public void renameFile(FileTransferRenameFileEvent event) {
      logDebug(String.format(number3, event.getOldFile(), event.getNewFile()));
   }

   @Override
   public void responseReceived(FileTransferResponseEvent event) {
   }

   @Override
   public void sslHandshakeCompleted(FileTransferSslHandshakeEvent event) {
   }

   @Override
   public void upload(FileTransferUploadEvent event) {
      logDebug(String.format(number2, event.getFilename(), event.getSize(), event.getTime()));
   }

   static {
   number0 = strings[0];
   number1 = strings[1];
   number2 = strings[2];
   number3 = strings[3];
   number4 = strings[4];
   number5 = strings[5];
   number6 = strings[6];
   number7 = strings[7];
   number8 = strings[8];
   number9 = strings[9];
   number10 = strings[10];
   number11 = strings[11];
   number12 = strings[12];
   number13 = strings[13];
   number14 = strings[14];
   number15 = strings[15];
   number16 = strings[16];
   number17 = strings[17];
   number18 = strings[18];
   number19 = strings[19];
   number20 = strings[20];
   number21 = strings[21];
   number22 = strings[22];
   number23 = strings[23];
   number24 = strings[24];
   number25 = strings[25];
   }
}
