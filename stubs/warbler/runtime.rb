# Stand-in for the loader stubs that Warbler writes beside each compiled script
# (`load __FILE__.sub(/\.rb$/, '.class')`): the WAR ships only the .class files, and
# JRuby's require does not look for those, so a require of a script loads its class once.
module Kernel
  alias_method :require_without_compiled_scripts, :require

  def require(path)
    name = path.to_s.sub(/\.rb\z/, '')
    candidates = name.start_with?('uri:', '/') ? [name] : $LOAD_PATH.map { |dir| File.join(dir.to_s, name) }
    compiled = candidates.map { |candidate| "#{candidate}.class" }.find { |file| File.file?(file) }
    return require_without_compiled_scripts(path) unless compiled
    return false if $LOADED_FEATURES.include?(compiled)
    $LOADED_FEATURES << compiled
    load compiled
    true
  end
  private :require
end
