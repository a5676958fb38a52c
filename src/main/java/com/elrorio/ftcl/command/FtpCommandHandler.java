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
import com.elrorio.ftcl.parser.ArgumentVisitor;
import com.elrorio.ftcl.parser.BinaryExpression;
import com.elrorio.ftcl.parser.BinaryStringExpression;
import com.elrorio.ftcl.parser.BinaryStringExpressionVisitor;
import com.elrorio.ftcl.parser.BoolNode;
import com.elrorio.ftcl.parser.BoolNodeVisitor;
import com.elrorio.ftcl.parser.BooleanVisitor;
import com.elrorio.ftcl.parser.CallVisitor;
import com.elrorio.ftcl.parser.Command2;
import com.elrorio.ftcl.parser.CommandRegistry;
import com.elrorio.ftcl.parser.ComparisonExpression;
import com.elrorio.ftcl.parser.ConcatNode;
import com.elrorio.ftcl.parser.ConcatNodeVisitor;
import com.elrorio.ftcl.parser.ConnectCommand;
import com.elrorio.ftcl.parser.CopyFileCommand;
import com.elrorio.ftcl.parser.DefineVisitor;
import com.elrorio.ftcl.parser.DefinedExpression;
import com.elrorio.ftcl.parser.DefinedExpressionVisitor;
import com.elrorio.ftcl.parser.DelayNode;
import com.elrorio.ftcl.parser.DelayNodeVisitor;
import com.elrorio.ftcl.parser.DeleteDirCommand;
import com.elrorio.ftcl.parser.DeleteFileCommand;
import com.elrorio.ftcl.parser.DeleteLocalDirCommand;
import com.elrorio.ftcl.parser.DeleteLocalFileCommand;
import com.elrorio.ftcl.parser.DeleteLocalFileOnlyCommand;
import com.elrorio.ftcl.parser.DisconnectCommand;
import com.elrorio.ftcl.parser.DownloadCommand;
import com.elrorio.ftcl.parser.DownloadDirCommand;
import com.elrorio.ftcl.parser.ElseVisitor;
import com.elrorio.ftcl.parser.ExecCommand;
import com.elrorio.ftcl.parser.ExecCommandVisitor;
import com.elrorio.ftcl.parser.FlagExpression;
import com.elrorio.ftcl.parser.FlagExpressionVisitor;
import com.elrorio.ftcl.parser.FunctionVisitor;
import com.elrorio.ftcl.parser.GroupVisitor;
import com.elrorio.ftcl.parser.HashVisitor;
import com.elrorio.ftcl.parser.IfVisitor;
import com.elrorio.ftcl.parser.IntCodeExpression;
import com.elrorio.ftcl.parser.IntCodeExpressionVisitor;
import com.elrorio.ftcl.parser.IntExpression;
import com.elrorio.ftcl.parser.IntExpressionVisitor;
import com.elrorio.ftcl.parser.IntNode;
import com.elrorio.ftcl.parser.IntNodeVisitor;
import com.elrorio.ftcl.parser.IntResultNode;
import com.elrorio.ftcl.parser.IntResultNodeVisitor;
import com.elrorio.ftcl.parser.IsNullExpression;
import com.elrorio.ftcl.parser.IsNullExpressionVisitor;
import com.elrorio.ftcl.parser.JumpVisitor;
import com.elrorio.ftcl.parser.LabelledExpression;
import com.elrorio.ftcl.parser.LabelledExpressionVisitor;
import com.elrorio.ftcl.parser.LengthExpression;
import com.elrorio.ftcl.parser.LengthExpressionVisitor;
import com.elrorio.ftcl.parser.ListDirCommand;
import com.elrorio.ftcl.parser.LogicalNode;
import com.elrorio.ftcl.parser.LogicalNodeVisitor;
import com.elrorio.ftcl.parser.LoopVisitor;
import com.elrorio.ftcl.parser.MacroVisitor;
import com.elrorio.ftcl.parser.MakeDirCommand;
import com.elrorio.ftcl.parser.MultiDownloadCommand;
import com.elrorio.ftcl.parser.NameNode;
import com.elrorio.ftcl.parser.NotExpression;
import com.elrorio.ftcl.parser.NumberVisitor;
import com.elrorio.ftcl.parser.OperatorVisitor;
import com.elrorio.ftcl.parser.OptionalNode;
import com.elrorio.ftcl.parser.OptionalNodeVisitor;
import com.elrorio.ftcl.parser.PairNode;
import com.elrorio.ftcl.parser.ParenthesizedExpression;
import com.elrorio.ftcl.parser.ParenthesizedExpressionVisitor;
import com.elrorio.ftcl.parser.PipeVisitor;
import com.elrorio.ftcl.parser.PredicateExpression;
import com.elrorio.ftcl.parser.PredicateExpressionVisitor;
import com.elrorio.ftcl.parser.PrefixNode;
import com.elrorio.ftcl.parser.PrefixNodeVisitor;
import com.elrorio.ftcl.parser.ProtocolNode;
import com.elrorio.ftcl.parser.ProtocolNodeVisitor;
import com.elrorio.ftcl.parser.QueryVisitor;
import com.elrorio.ftcl.parser.SecurityModeExpression;
import com.elrorio.ftcl.parser.SecurityModeExpressionVisitor;
import com.elrorio.ftcl.parser.SetDirCommand;
import com.elrorio.ftcl.parser.SetLocalDirCommand;
import com.elrorio.ftcl.parser.SplitExpression;
import com.elrorio.ftcl.parser.SplitExpressionVisitor;
import com.elrorio.ftcl.parser.StringExpression;
import com.elrorio.ftcl.parser.StringExpressionVisitor;
import com.elrorio.ftcl.parser.StringNode;
import com.elrorio.ftcl.parser.StringNodeVisitor;
import com.elrorio.ftcl.parser.SwitchVisitor;
import com.elrorio.ftcl.parser.TermVisitor;
import com.elrorio.ftcl.parser.TextNode;
import com.elrorio.ftcl.parser.TextNodeVisitor;
import com.elrorio.ftcl.parser.TimeoutNode;
import com.elrorio.ftcl.parser.TimeoutNodeVisitor;
import com.elrorio.ftcl.parser.TransferModeExpression;
import com.elrorio.ftcl.parser.TransferModeExpressionVisitor;
import com.elrorio.ftcl.parser.TypeCheckExpression;
import com.elrorio.ftcl.parser.TypeCheckExpressionVisitor;
import com.elrorio.ftcl.parser.UnaryExpression;
import com.elrorio.ftcl.parser.UnaryStringExpression;
import com.elrorio.ftcl.parser.UnaryStringExpressionVisitor;
import com.elrorio.ftcl.parser.UnaryVisitor;
import com.elrorio.ftcl.parser.ValueNode;
import com.elrorio.ftcl.parser.ValueNodeVisitor;
import com.elrorio.ftcl.parser.VariableVisitor;
import com.elrorio.ftcl.parser.Visitable;
import com.elrorio.ftcl.parser.Visitor;
import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.util.FileUtil;
import com.elrorio.util.IoUtils;
import com.elrorio.util.Preconditions;
import com.elrorio.util.ProviderValidator;
import com.elrorio.util.Policy;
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

public class FtpCommandHandler implements  LoopVisitor,
										   ProtocolNodeVisitor, BoolNodeVisitor, DefinedExpressionVisitor, IntNodeVisitor,
										   TimeoutNodeVisitor, StringNodeVisitor, IsNullExpressionVisitor, ConcatNodeVisitor,
										   TransferModeExpressionVisitor, FlagExpressionVisitor, Visitor,
										   LabelledExpressionVisitor, LengthExpressionVisitor, QueryVisitor,
										   UnaryVisitor, ParenthesizedExpressionVisitor, VariableVisitor,
										   SwitchVisitor, OperatorVisitor, ExecCommandVisitor,
										   PrefixNodeVisitor, NumberVisitor, MacroVisitor,
										   ArgumentVisitor, CallVisitor, DefineVisitor, ElseVisitor,
										   HashVisitor, BooleanVisitor, GroupVisitor,
										   IfVisitor, FunctionVisitor, DelayNodeVisitor,
										   BinaryStringExpressionVisitor, LogicalNodeVisitor, PipeVisitor,
										   StringExpressionVisitor, UnaryStringExpressionVisitor, SplitExpressionVisitor, IntCodeExpressionVisitor,
										   IntExpressionVisitor, JumpVisitor, TermVisitor,
										   SecurityModeExpressionVisitor, IntResultNodeVisitor, PredicateExpressionVisitor,
										   OptionalNodeVisitor, TypeCheckExpressionVisitor, TextNodeVisitor, ValueNodeVisitor,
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
   protected final Command2 variables;
   protected final OptionResolver        expander;

   public FtpCommandHandler(ExtendedTransferParameters settings, FileTransferFactory transferFactory, Command2 variables, OptionResolver expander) {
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
   public void visit(StringExpression command) throws Exception {
      String name = command.evaluate(variables);
      String value = expander.expand(name);
      Object var = CommandRegistry.parseValue(command.name, value);
      variables.set(command.name, var);
      CommandRegistry.apply(command.name, variables, settings);
      applyDebugSetting(command.name);
   }

   @Override
   public void visit(BinaryStringExpression command) throws Exception {
      ensureConnected();
      String start = command.evaluateLeft(variables);
      String endrange = command.evaluateRight(variables);
      transfer.renameFile(start, endrange);
   }

   @Override
   public void visit(UnaryStringExpression command) throws Exception {
   	boolean canDoAbsolute;
   	ensureConnected();
   	String cmd = command.evaluate(variables);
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
   public void visit(SplitExpression command) throws Exception {
      String[] extraArgs = command.evaluateParts(variables);
      settings.setExtraArgs(extraArgs);
      String str = "";
      CommandRegistry.EXTRA_ARGS.setValue(String.join(str, extraArgs), variables);
   }

   @Override
   public void visit(IntExpression command) throws Exception {
      int val = command.evaluate(variables);
      settings.setMaxSize(Long.valueOf(val));
      CommandRegistry.MAX_SIZE.setValue(Integer.valueOf(val), variables);
   }

   @Override
   public void visit(LogicalNode command) throws Exception {
      boolean val = command.getValue(variables);
      settings.setReuseConnection(Boolean.valueOf(val));
      CommandRegistry.REUSE_CONNECTION.setValue(Boolean.valueOf(val), variables);
   }

   @Override
   public void visit(PredicateExpression command) throws Exception {
      boolean val = command.evaluate(variables);
      settings.setAutoResume(Boolean.valueOf(val));
      CommandRegistry.AUTO_RESUME.setValue(Boolean.valueOf(val), variables);
   }

   @Override
   public void visit(IntResultNode command) throws Exception {
      Policy val = command.toResult(variables);
      settings.setTrustPolicy(val);
      CommandRegistry.TRUST_POLICY.setValue(Long.valueOf(val.value), variables);
   }

   @Override
   public void visit(SecurityModeExpression command) throws Exception {
      AftpSecurityMode val = command.evaluate(variables);
      settings.setSecurityMode(val);
      CommandRegistry.SECURITY_MODE.setValue(val.name(), variables);
   }

   @Override
   public void visit(IntCodeExpression command) throws Exception {
      Policy val = command.evaluate(variables);
      settings.setKeyPolicy(val);
      CommandRegistry.KEY_POLICY.setValue(Long.valueOf(val.value), variables);
   }

   public void accept(Visitable command) throws Exception {
   	command.accept(this);
   }

   @Override
   public void visit(final PairNode command) throws Exception {
      ensureConnected();

      String endrange;

      File localFile = resolveFile(command.leftText(variables));

      if (command.hasRight()) {
         endrange = command.rightText(variables);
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
   public void visit(SetDirCommand command) throws Exception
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
   public void visit(DeleteDirCommand command) throws Exception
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
   public void visit(ListDirCommand command) throws Exception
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
   public void visit(SetLocalDirCommand command) throws Exception
	{
      String path = command.getDirectory(variables);
      File srcDir = new File(path);
      settings.setLocalDirectory(srcDir);

      if (transfer != null) {
         transfer.setLocalDir(srcDir);
      }
   }

   @Override
   public void visit(final CopyFileCommand command) throws Exception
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
   public void visit(UnaryExpression command) throws Exception
	{
      String path = command.evaluate(variables);
      File dir = resolveFile(path);
      FileUtil.ensureDirectory(dir);
      logDebug(String.format(number22, dir));
   }

   @Override
   public void visit(DeleteLocalDirCommand command) throws Exception
	{
      String max = command.getDirectory(variables);
      File target = resolveFile(max);
      if (false == FileUtil.deleteTree(target, true)) {
         throw new IOException(String.format(number14, target));
      }
      logDebug(String.format(number20, target));
   }

   @Override
   public void visit(DeleteLocalFileCommand command) throws Exception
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
      echoProcessOutput(process);
      process.waitFor();
      process.exitValue();
   }

   @Override
   public void visit(BinaryExpression command) throws Exception
	{
      String source = command.evaluateLeft(variables);
      boolean canDoAbsolute;
      File sourceFile = resolveFile(source);
      File destinationFile = resolveFile(command.evaluateRight(variables));
      try {	canDoAbsolute =  destinationFile.isFile();	}
      catch (Exception e) {
         throw unwrap(e);
      }
      if (canDoAbsolute) {
         try {	FileUtil.deleteFileIfExists(destinationFile);	}
         catch (Exception e) {
            throw unwrap(e);
         }
      }

      try {	 canDoAbsolute = destinationFile.isDirectory();	}
      catch (Exception e) {
         throw unwrap(e);
      }

      if (canDoAbsolute) destinationFile = new File(destinationFile, sourceFile.getName());
      FileUtil.renameFile(sourceFile, destinationFile);
      logDebug(String.format(number1, sourceFile, destinationFile));
   }

   @Override
   public void visit(DeleteLocalFileOnlyCommand command) throws Exception
	{
   	String pattern = stripMarker(command.getPattern(variables));
   	PathFilter filter = new PathFilter(this, pattern);
    try (DirectoryStream<Path> files = Files.newDirectoryStream(resolveFile("").toPath(), filter)) {

    	for (Path path : files) {

    		if (!FileUtil.deleteTree(path.toFile(), true))
              	 throw new IOException(String.format(number7, path));
    	}
   	}
   }

   @Override
   public void visit(ComparisonExpression command) throws Exception
	{
      String source = command.evaluateLeft(variables);
      String destination = command.evaluateRight(variables);
      File src = resolveFile(source);
      File dst = resolveFile(destination);
      FileUtil.renameFile(src, dst);
      logDebug(String.format(number11, src, dst));
   }

   @Override
   public void visit(NotExpression command) throws Exception
	{
      ensureConnected();
      String directory = stripMarker(command.evaluate(variables));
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
   public void visit(ParenthesizedExpression command) throws Exception
	{
      String message = command.evaluate(variables);
      printDebug(message);
   }

   @Override
   public void visit(LabelledExpression command) throws Exception
	{
      String _value = command.evaluate(variables);
      String value;
         value = expander.evaluate(_value);
      Object var = CommandRegistry.parseValue(command.label, value);
      variables.set(command.label, var);
      CommandRegistry.apply(command.label, variables, settings);
      applyDebugSetting(command.label);
   }

   @Override
   public void visit(TypeCheckExpression command) throws Exception
	{
      boolean debug = command.evaluate(variables);
      settings.setUseDebugMode(debug);
      CommandRegistry.DEBUG.setValue(Boolean.valueOf(debug), variables);
         if (transfer!= null) {
            transfer.setDebug(debug);
         }
   }

   @Override
   public void visit(DefinedExpression command) throws Exception
	{
      String host = command.evaluate(variables);
      settings.setHostname(host);
      CommandRegistry.HOSTNAME.setValue(host, variables);
   }

   @Override
   public void visit(LengthExpression command) throws Exception
	{
      String name = command.evaluate(variables);
      File file = new File(name);
      FileUtil.ensureDirectory(file.getParentFile());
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
   public void visit(TransferModeExpression command) throws Exception
	{
      TransferMode mode = command.evaluateMode(variables);
      try {
         settings.setTransferMode(mode);
         CommandRegistry.TRANSFER_MODE.setValue(mode.name(), variables);
         if (transfer!= null) {
            mode.applyTo(transfer);
         }
      } catch (Exception e) {
         throw unwrap(e);
      }
   }

   @Override
   public void visit(FlagExpression command) throws Exception
	{
      boolean passive = command.evaluate(variables);
      settings.setPassive(Boolean.valueOf(passive));
      CommandRegistry.PASSIVE.setValue(Boolean.valueOf(passive), variables);
      if (transfer != null) {
         transfer.setPassive(passive);
      }
   }

   @Override
   public void visit(IsNullExpression command) throws Exception {
      String password = command.evaluate(variables);
      settings.setPassword(password);
      CommandRegistry.PASSWORD.setValue(password, variables);
   }

   @Override
   public void visit(IntNode command) throws Exception {
      int port = command.evaluate(variables);
      settings.setPort(port);
      CommandRegistry.PORT.setValue(Integer.valueOf(port), variables);
   }

   @Override
   public void visit(ConcatNode command) throws Exception {
      String certificateFilename = command.evaluateLeft(variables);
      settings.setCertificateFile(new File(certificateFilename));
      CommandRegistry.CERTIFICATE.setValue(certificateFilename, variables);

      String password = command.evaluateRight(variables);
      settings.setCertificatePassword(password);
   }

   @Override
   public void visit(ProtocolNode command) throws Exception {
      Protocol protocol = command.evaluate(variables);
      settings.setProtocol(protocol);
      CommandRegistry.PROTOCOL.setValue(protocol.name(), variables);
   }

   @Override
   public void visit(BoolNode command) throws Exception {
      boolean sftp = command.test(variables);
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
   public void visit(TimeoutNode command) throws Exception {
      Time timeout = command.evaluateTime(variables);
      settings.setConnectionTimeout(timeout);
      CommandRegistry.CONNECTION_TIMEOUT.setValue(Long.valueOf(timeout.value), variables);
   }

   @Override
   public void visit(StringNode command) throws Exception {
      String username = command.evaluate(variables);
      settings.setUsername(username);
      CommandRegistry.USERNAME.setValue(username, variables);
   }

   @Override
   public void visit(PrefixNode command) throws Exception {
      String value = command.evaluate(variables);
      variables.set(command.prefix, value);
   }

   @Override
   public void visit(NameNode command) throws Exception {
      String id = command.evaluate(variables);
      settings.setWireEncoding(id);
      CommandRegistry.WIRE_ENCODING.setValue(id, variables);
         if (transfer != null) {
            transfer.setWireEncoding(id);
         }
   }

   @Override
   public void visit(ValueNode command) throws Exception
	{
      ensureConnected();
      String directory = command.evaluate(variables);
      transfer.uploadDir(new File(directory));
   }

   @Override
   public void visit(TextNode command) throws Exception
	{
      ensureConnected();
      String mStartDir = stripMarker(command.evaluate(variables));
      transfer.mupload(mStartDir);
   }

   @Override
   public void visit(OptionalNode command) throws Exception
	{
      ensureConnected();
      String source = command.evaluate(variables);
      File localFile = resolveFile(source);

      if (!command.hasFallback()) {
         try {
            transfer.upload(localFile, false);
            return;
         } catch (Exception e) {
            throw unwrap(e);
         }
      }

      String destination = command.evaluateFallback(variables);
      try {
         transfer.upload(localFile, destination, false);
      } catch (Exception e) {
         throw unwrap(e);
      }
   }

   @Override
   public void visit(DelayNode command) throws Exception
	{
      Time time = command.evaluateTime(variables);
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
            visit(new LengthExpression((ConcatExpression) variables.get(levelName)));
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
