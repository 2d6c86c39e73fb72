# Boots the back end from its compiled classes (config/environment.class) and serves it.
$LOAD_PATH.unshift 'uri:classloader:/stubs'
require 'warbler/runtime'
load 'uri:classloader:/config/environment.class'
run Rails.application
