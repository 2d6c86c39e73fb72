# Fills each class's script_ir from its Ruby source, as jrubyc does: the source under
# src/main/ruby at the path the class names is compiled to JRuby IR, persisted, read as
# ISO-8859-1 and split into Java string constants of at most 32767 chars. The filled copy
# of the class goes under the output folder for javac; src/main/java is not edited.
# Usage: compile_scripts.rb JAVA_DIR RUBY_DIR OUT_DIR
require 'jruby'
require 'fileutils'
java_import 'java.io.ByteArrayOutputStream'
java_import 'org.jruby.ir.persistence.IRWriter'
java_import 'org.jruby.ir.persistence.IRWriterStream'

java_dir, ruby_dir, out_dir = ARGV
missing = []

def java_literal(piece)
  '"' + piece.each_char.map do |c|
    o = c.ord
    if c == '"' then '\\"'
    elsif c == '\\' then '\\\\'
    elsif o >= 0x20 && o < 0x7f then c
    else format('\\%03o', o) # octal: javac reads \u escapes before the string
    end
  end.join + '"'
end

def ir_of(source, path)
  scope = JRuby.compile_ir(source, path)
  bytes = ByteArrayOutputStream.new
  IRWriter.persist(IRWriterStream.new(bytes), scope)
  String.from_java_bytes(bytes.to_byte_array, 'ISO-8859-1')
end

Dir.glob("#{java_dir}/**/*.java").sort.each do |java_file|
  relative = java_file.sub("#{java_dir}/", '')
  script = relative.sub(/\.java\z/, '.rb').gsub('$', '')
  source_file = File.join(ruby_dir, script)
  out_file = File.join(out_dir, relative)
  FileUtils.mkdir_p(File.dirname(out_file))
  unless File.exist?(source_file)
    missing << script
    FileUtils.cp(java_file, out_file) unless File.exist?(out_file) && File.mtime(out_file) >= File.mtime(java_file)
    next
  end
  next if File.exist?(out_file) && File.mtime(out_file) >= [File.mtime(source_file), File.mtime(java_file), File.mtime(__FILE__)].max
  ir = ir_of(File.binread(source_file), "uri:classloader:/#{script}")
  pieces = ir.scan(/.{1,32767}/m).map { |piece| ".append(#{java_literal(piece)})" }
  filled = "new StringBuilder()#{pieces.join("\n")}.toString()"
  java = File.read(java_file)
  java.sub!(/\b(script_ir|scriptIr)\s*=[^;]*;/) { "#{$1} = #{filled};" } or abort "#{java_file}: no script_ir"
  File.write(out_file, java)
end

unless missing.empty?
  puts "Classes with no Ruby source yet (their script stays empty): #{missing.size}"
  missing.each { |script| puts "  #{script}" }
end
