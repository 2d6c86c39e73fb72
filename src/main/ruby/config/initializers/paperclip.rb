# Attachments are stored under public/system of the Rails root and served from /system.
Paperclip::Attachment.default_options[:url] = '/system/:class/:attachment/:id_partition/:style/:filename'
Paperclip::Attachment.default_options[:path] = ':rails_root/public:url'
